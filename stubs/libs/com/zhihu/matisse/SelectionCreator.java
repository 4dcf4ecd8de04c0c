// Stand-in for Matisse (com.zhihu.matisse): the picker options builder returned by
// Matisse.choose(..); forResult(..) opens the picker screen.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.newInstance(mimeTypes);
    }

    /** Offers "take a photo" next to picking from the gallery. */
    public SelectionCreator capture(boolean enable) {
        mSpec.capture = enable;
        return this;
    }

    /** Numbers the chosen pictures in the order they were chosen. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mSpec.captureStrategy = captureStrategy;
        return this;
    }

    /** Orientation of the picker screen (an ActivityInfo.SCREEN_ORIENTATION_* value). */
    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    /** Thumbnail size as a share of a grid cell. */
    public SelectionCreator thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    /**
     * Opens the picker; the activity gets the result in onActivityResult(requestCode, ..): a null
     * Intent when nothing was chosen, else one read with Matisse.obtainResult/obtainPathResult.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
