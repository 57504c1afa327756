// Stand-in for the WeCom AI bot SDK.
package xyz.pririro.bod.wecom.aibot.model;

public record UploadMediaResult(String mediaId) {
}
