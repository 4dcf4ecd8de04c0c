// Stand-in for Matisse (com.zhihu.matisse): the image loader the picker screen uses for the
// thumbnails of the chosen pictures (the app gives it utils.Glide4Engine).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads a square still thumbnail of {@code uri}, {@code resize} pixels wide. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Same as loadThumbnail, for a GIF (shown as its first frame). */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
