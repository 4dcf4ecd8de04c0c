// Stand-in for RichText (com.zzhoujay.richtext): renders Markdown into a TextView through
// android.text.Html: clickable links, and images loaded with Glide, scaled to the TextView width.
// Renders are bound to the TextView's Context; clear(tag) stops the image loads of one tag and
// recycle() those of all.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RichText {

    /** Image loads per tag (the Context of the TextView rendered into). */
    private static final Map<Object, List<SimpleTarget<Bitmap>>> TARGETS = new HashMap<>();

    private final RichTextConfig mConfig;
    private final WeakReference<TextView> mTextView;
    private final Object mTag;
    private final Context mAppContext;

    RichText(RichTextConfig config, TextView textView) {
        mConfig = config;
        mTextView = new WeakReference<>(textView);
        mTag = textView.getContext();
        mAppContext = textView.getContext().getApplicationContext();
    }

    public static RichTextConfig.RichTextConfigBuild fromMarkdown(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Stops the image loads of the renders bound to {@code tag}. */
    public static void clear(Object tag) {
        List<SimpleTarget<Bitmap>> targets;
        synchronized (TARGETS) {
            targets = TARGETS.remove(tag);
        }
        cancel(targets);
    }

    /** Stops every image load. */
    public static void recycle() {
        List<SimpleTarget<Bitmap>> all = new ArrayList<>();
        synchronized (TARGETS) {
            for (List<SimpleTarget<Bitmap>> targets : TARGETS.values()) {
                all.addAll(targets);
            }
            TARGETS.clear();
        }
        cancel(all);
    }

    private static void cancel(List<SimpleTarget<Bitmap>> targets) {
        if (targets == null) {
            return;
        }
        for (SimpleTarget<Bitmap> target : targets) {
            ((ImageTarget) target).cancel();
        }
    }

    void render() {
        TextView textView = mTextView.get();
        if (textView == null) {
            return;
        }
        String html = MarkdownConverter.toHtml(mConfig.source == null ? "" : mConfig.source);
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                UrlDrawable drawable = new UrlDrawable();
                ImageTarget target = new ImageTarget(drawable);
                synchronized (TARGETS) {
                    List<SimpleTarget<Bitmap>> targets = TARGETS.get(mTag);
                    if (targets == null) {
                        targets = new ArrayList<>();
                        TARGETS.put(mTag, targets);
                    }
                    targets.add(target);
                }
                Glide.with(mAppContext).asBitmap().load(source).into(target);
                return drawable;
            }
        };
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(html, imageGetter, null);
        }
        textView.setText(trimTrailing(spanned));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static CharSequence trimTrailing(Spanned spanned) {
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return spanned.subSequence(0, end);
    }

    /** Holds the loaded picture of one image; empty until it arrives. */
    private static class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }

    private class ImageTarget extends SimpleTarget<Bitmap> {
        private final UrlDrawable mDrawable;
        private boolean mCancelled;

        ImageTarget(UrlDrawable drawable) {
            mDrawable = drawable;
        }

        void cancel() {
            mCancelled = true;
            Glide.with(mAppContext).clear(this);
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            TextView textView = mTextView.get();
            if (mCancelled || textView == null) {
                return;
            }
            BitmapDrawable picture = new BitmapDrawable(textView.getResources(), resource);
            int width = resource.getWidth();
            int height = resource.getHeight();
            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (maxWidth > 0 && width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            picture.setBounds(0, 0, width, height);
            mDrawable.drawable = picture;
            mDrawable.setBounds(0, 0, width, height);
            // Lay the text out again with the picture's size.
            textView.setText(textView.getText());
            synchronized (TARGETS) {
                List<SimpleTarget<Bitmap>> targets = TARGETS.get(mTag);
                if (targets != null) {
                    for (Iterator<SimpleTarget<Bitmap>> it = targets.iterator(); it.hasNext(); ) {
                        if (it.next() == this) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }
}
