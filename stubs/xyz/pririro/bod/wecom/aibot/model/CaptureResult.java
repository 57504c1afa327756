// Stand-in for the WeCom AI bot SDK.
package xyz.pririro.bod.wecom.aibot.model;

import java.nio.file.Path;
import java.util.List;

public record CaptureResult(Path captureDir, List<SavedMediaFile> savedFiles) {
}
