// Stand-in for the WeCom AI bot SDK: saves media files under the capture dir.
package xyz.pririro.bod.wecom.aibot.capture;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import xyz.pririro.bod.wecom.aibot.model.AibotMessage;
import xyz.pririro.bod.wecom.aibot.model.CaptureResult;
import xyz.pririro.bod.wecom.aibot.model.SavedMediaFile;

@Service
public class AibotFileCaptureService {
    private final Path captureDir;

    public AibotFileCaptureService(@Value("${wecom.aibot.capture-dir:captures}") Path captureDir) {
        this.captureDir = captureDir;
    }

    public CaptureResult capture(AibotMessage message) throws IOException {
        Path dir = Files.createTempDirectory(Files.createDirectories(captureDir), "message-");
        List<SavedMediaFile> saved = new ArrayList<>();
        for (String[] item : message.media()) {
            String filename = Path.of(item[1]).getFileName().toString();
            saved.add(new SavedMediaFile(item[0], Files.copy(Path.of(item[1]), dir.resolve(filename)), filename));
        }
        return new CaptureResult(dir, saved);
    }
}
