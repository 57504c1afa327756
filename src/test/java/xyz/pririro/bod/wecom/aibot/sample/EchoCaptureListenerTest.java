/*
 * Runs the sample application end to end against the console stub: two input lines go in on
 * standard input, and the test checks the reply, upload and send lines written to standard output.
 */
package xyz.pririro.bod.wecom.aibot.sample;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@ExtendWith(OutputCaptureExtension.class)
class EchoCaptureListenerTest {
    @Test
    void echoesTextThenFilesToTarget(@TempDir Path dir, CapturedOutput output) throws Exception {
        Path clip = Files.writeString(dir.resolve("clip.mp4"), "mp4");
        Path gif = Files.writeString(dir.resolve("wink.gif"), "gif");
        // Standard input must be set before main runs, because the stub client reads it to the
        // end. The second line starts with a space, so its target id is empty.
        System.setIn(new ByteArrayInputStream(("team @bot hi video:" + clip + " sticker:" + gif
                + "\n @bot image:" + gif).getBytes()));
        WecomAibotSampleApplication.main(new String[] {"--wecom.aibot.capture-dir=" + dir.resolve("captures")});
        // Each file holds three bytes, hence "3 bytes". Upload ids count up from media-1, so a
        // media-3 would mean the second line's image was uploaded too.
        assertThat(output.getOut()).contains("reply hi\nupload video clip.mp4 3 bytes\n"
                + "send team video media-1 clip.mp4 BOD auto echo\nupload file wink.gif 3 bytes\n"
                + "send team file media-2\n", "Skip media echo").doesNotContain("media-3");
    }
}
