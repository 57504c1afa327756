// Stand-in for the WeCom AI bot SDK: the console plays the WeCom side.
package xyz.pririro.bod.wecom.aibot;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

import xyz.pririro.bod.wecom.aibot.model.AibotMessage;
import xyz.pririro.bod.wecom.aibot.model.UploadMediaResult;

@Component
public class WecomAibotClient implements ApplicationRunner {
    private final List<WecomAibotMessageListener> listeners;
    private int uploads;

    public WecomAibotClient(List<WecomAibotMessageListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ", -1);
            List<String> text = new ArrayList<>();
            List<String[]> media = new ArrayList<>();
            for (int i = 1; i < words.length; i++) {
                String[] item = words[i].split(":", 2);
                if (item.length == 2 && Files.isRegularFile(Path.of(item[1]))) {
                    media.add(item);
                } else {
                    text.add(words[i]);
                }
            }
            AibotMessage message = new AibotMessage(line, words[0], String.join(" ", text), media);
            for (WecomAibotMessageListener listener : listeners) {
                listener.onMessage(message, this);
            }
        }
    }

    public CompletableFuture<Void> replyStream(String frame, String text) {
        System.out.println("reply " + text);
        return CompletableFuture.completedFuture(null);
    }

    public UploadMediaResult uploadMedia(byte[] bytes, String type, String filename) {
        System.out.println("upload " + type + " " + filename + " " + bytes.length + " bytes");
        return new UploadMediaResult("media-" + ++uploads);
    }

    public CompletableFuture<Void> sendMediaMessage(String targetId, String type, String mediaId) {
        System.out.println("send " + targetId + " " + type + " " + mediaId);
        return CompletableFuture.completedFuture(null);
    }

    public CompletableFuture<Void> sendVideoMessage(String targetId, String mediaId, String title, String description) {
        System.out.println("send " + targetId + " video " + mediaId + " " + title + " " + description);
        return CompletableFuture.completedFuture(null);
    }
}
