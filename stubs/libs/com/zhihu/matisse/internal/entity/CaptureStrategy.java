// Stand-in for Matisse (com.zhihu.matisse): where a photo taken from the picker goes. The file is
// handed to the camera through the FileProvider named by {@code authority}; a public capture is
// also announced to the media scanner so the gallery lists it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
