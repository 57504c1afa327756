/*
 * For each incoming bot message, saves its attachments through the capture service, then replies
 * on the message's frame with the text (mention removed) or a fixed notice. It then uploads each
 * saved file again and sends it to the message's target. Each call is joined in turn, so the text
 * reply finishes before any media is sent. If the target id is blank, the media echo is skipped.
 */
package xyz.pririro.bod.wecom.aibot.sample;

import java.nio.file.Files;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import xyz.pririro.bod.wecom.aibot.WecomAibotClient;
import xyz.pririro.bod.wecom.aibot.WecomAibotMessageListener;
import xyz.pririro.bod.wecom.aibot.capture.AibotFileCaptureService;
import xyz.pririro.bod.wecom.aibot.model.AibotMessage;
import xyz.pririro.bod.wecom.aibot.model.CaptureResult;
import xyz.pririro.bod.wecom.aibot.model.SavedMediaFile;
import xyz.pririro.bod.wecom.aibot.model.UploadMediaResult;

/**
 * 最小回声示例。
 *
 * 这里不直接读取 frame 的正文，而是通过 SDK 的落盘服务获取文件路径。
 */
@Component
public class EchoCaptureListener implements WecomAibotMessageListener {
    private static final Logger log = LoggerFactory.getLogger(EchoCaptureListener.class);
    /**
     * Kinds that are uploaded under their own media type; any other saved kind is sent as "file".
     */
    private static final Set<String> MEDIA_TYPES = Set.of("file", "image", "voice", "video");

    private final AibotFileCaptureService captureService;

    public EchoCaptureListener(AibotFileCaptureService captureService) {
        this.captureService = captureService;
    }

    @Override
    public void onMessage(AibotMessage message, WecomAibotClient client) throws Exception {
        // 保存用户输入文件。
        CaptureResult capture = captureService.capture(message);

        // 第一步：把可恢复的文本内容先用 stream 回复出来。
        // 这里的文本优先取“去掉 @机器人 后的正文”；
        // 如果这一轮只发了语音/文件/图片，允许正文为空。
        String replyText = message.primaryTextWithoutMention()
                .filter(value -> !value.isBlank())
                .orElse("已保存，本次没有可复读的文本内容。");
        // join waits for the streamed reply, so the text goes out before media uploads begin.
        client.replyStream(message.frame(), replyText).join();

        // 第二步：再把各个媒体/文件分别回传给同一个 target。
        String targetId = message.targetId();
        // The text reply has already been sent on the frame, so a blank target only skips the
        // media echo.
        if (targetId.isBlank()) {
            log.warn("Skip media echo because target id is empty, capture={}", capture.captureDir());
            return;
        }

        for (SavedMediaFile file : capture.savedFiles()) {
            // 当前 sample 的回传策略：
            // 1. video 走 video 消息；
            // 2. file/image/voice 按各自类型发送媒体消息，未知类型按 file 处理；
            // 3. 上传时使用保存记录里的文件名作为展示名。
            String mediaType = MEDIA_TYPES.contains(file.kind()) ? file.kind() : "file";
            // The whole saved file is read into memory before upload.
            byte[] bytes = Files.readAllBytes(file.path());
            UploadMediaResult upload = client.uploadMedia(bytes, mediaType, file.filename());
            // Video messages also carry the filename and a fixed description; other types need
            // only the type and media id.
            if ("video".equals(mediaType)) {
                client.sendVideoMessage(targetId, upload.mediaId(), file.filename(), "BOD auto echo").join();
            } else {
                client.sendMediaMessage(targetId, mediaType, upload.mediaId()).join();
            }
        }
    }
}
