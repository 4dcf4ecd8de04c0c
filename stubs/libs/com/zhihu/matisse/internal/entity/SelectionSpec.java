// Stand-in for Matisse (com.zhihu.matisse): the options of the picker being opened, set by
// SelectionCreator and read by MatisseActivity.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean capture;
    public boolean countable;
    public int maxSelectable = 1;
    public CaptureStrategy captureStrategy;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;

    private static SelectionSpec sInstance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    /** A fresh set of options for the next picker. */
    public static SelectionSpec newInstance(Set<MimeType> mimeTypes) {
        sInstance = new SelectionSpec();
        sInstance.mimeTypeSet = mimeTypes;
        return sInstance;
    }
}
