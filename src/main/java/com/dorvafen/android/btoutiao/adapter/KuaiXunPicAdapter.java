/*
 * Loads each image path of a row as a bitmap through Glide and sizes the ImageView so its height
 * follows the bitmap's aspect ratio at the view's width. A shared count rises with every
 * successful load. Once that count equals the total set by setTotalCount, the OverLoadListener is
 * told that all images are in.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorvafen.android.btoutiao.R;

import java.util.List;

public class KuaiXunPicAdapter extends BaseRecyclerViewAdapter<String> {
    /**
     * Counts successful loads over all rows, including repeat loads when a row binds again.
     */
    private int count = 0;
    private int totalCount = 0;
    private OverLoadListener overLoadListener;

    public KuaiXunPicAdapter(Context context, List<String> datas, @LayoutRes int... layoutResIds) {
        super(context, datas, layoutResIds);
    }
    public void setOverLoadListener(OverLoadListener overLoadListener) {
        this.overLoadListener = overLoadListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String data, int position) {
        final ImageView imageView = holder.getView(R.id.ivPic);

        // scales the view height to the bitmap's aspect ratio once loaded
        final SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                final int bitmapWidth = resource.getWidth();
                final int bitmapHeight = resource.getHeight();
                // Width 0 means the view has not been laid out yet. The listener then waits for
                // the next pre-draw, removes itself so it runs once, and fits the height.
                if (imageView.getWidth() == 0) {
                    imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            fitHeight(imageView, bitmapWidth, bitmapHeight);
                            return true;
                        }
                    });
                } else {
                    fitHeight(imageView, bitmapWidth, bitmapHeight);
                }
                // Failed loads end at the error color and never reach this callback, so they are
                // not counted.
                count++;
                if (count == totalCount) {
                    if (overLoadListener != null) {
                        overLoadListener.overLoad();
                    }
                }
            }
        };

        if (context != null){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.color.colorWindowBgLight);
            Glide.with(context).asBitmap().load("https://images.example/" + data).apply(requestOptions).into(simpleTarget);
        }

    }

    /**
     * Uses the width inside the padding: a 1080-pixel view with no padding and an 800x600 bitmap
     * gets height 600*1080/800 = 810. The product is computed in int before dividing, so the
     * result is truncated.
     */
    private static void fitHeight(ImageView imageView, int bitmapWidth, int bitmapHeight) {
        int imgViewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int imgViewHeight = (int) (bitmapHeight * imgViewWidth / bitmapWidth);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = imgViewHeight;
        imageView.setLayoutParams(params);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Must be set before loads finish. At the default of 0 the listener never fires, because the
     * count is already 1 after the first load and never matches.
     */
    public void setTotalCount(int size) {
        totalCount = size;
    }

    public interface OverLoadListener {
        void overLoad();
    }
}
