// Stand-in for Matisse (com.zhihu.matisse): where a photo taken from the picker goes: a public one
// into the shared Pictures folder (and to the media scanner, so the gallery lists it), a private
// one into the app's own external Pictures folder. The file reaches the camera through the
// FileProvider named by {@code authority}.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
