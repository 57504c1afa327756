// Stand-in for the WeCom AI bot SDK: frame is the console line, a media item is {kind, path}.
package xyz.pririro.bod.wecom.aibot.model;

import java.util.List;
import java.util.Optional;

public record AibotMessage(String frame, String targetId, String text, List<String[]> media) {
    public Optional<String> primaryTextWithoutMention() {
        return Optional.of(text.replaceFirst("^@\\S+ *", ""));
    }
}
