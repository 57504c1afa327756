// Stand-in for the WeCom AI bot SDK.
package xyz.pririro.bod.wecom.aibot.model;

import java.nio.file.Path;

public record SavedMediaFile(String kind, Path path, String filename) {
}
