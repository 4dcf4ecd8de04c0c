package com.dorvafen.android.btoutiao.ui.widget.viewimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.base.BaseActivity;

/**
 * Image pager for the "images" extra (URLs or local paths), from "showIndex", with a current/total counter.
 * Tap closes the page; double tap zooms between 1x and 2x around the tap point.
 */
public class ViewImagesActivity extends BaseActivity {

    private static final float ZOOM_SCALE = 2f;
    private static final long ZOOM_DURATION = 200;

    private String[] images;
    private TextView tvIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.ui_view_images;
    }

    @Override
    protected void initDataAndView() {
        // Light status bar icons on the black background
        setStatusBar(this, false);
        images = getIntent().getStringArrayExtra("images");
        if (images == null) {
            images = new String[0];
        }
        int showIndex = getIntent().getIntExtra("showIndex", 0);

        ViewPager viewPager = (ViewPager) findViewById(R.id.uiImagesPager);
        tvIndex = (TextView) findViewById(R.id.uiImagesIndex);
        viewPager.setAdapter(new ImagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        if (showIndex >= 0 && showIndex < images.length) {
            viewPager.setCurrentItem(showIndex, false);
        }
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        if (images.length > 0) {
            tvIndex.setText(getString(R.string.ui_image_index, position + 1, images.length));
        }
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ViewImagesActivity.this).load(images[position]).into(imageView);
            setGesture(container.getContext(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Tap closes, double tap zooms
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setGesture(Context context, final ImageView imageView) {
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = imageView.getScaleX() > 1f ? 1f : ZOOM_SCALE;
                imageView.setPivotX(e.getX());
                imageView.setPivotY(e.getY());
                new ZoomRunnable(imageView, imageView.getScaleX(), target).start();
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    /**
     * Steps the scale frame by frame to the target, via SDK16.postOnAnimation
     */
    private static class ZoomRunnable implements Runnable {
        private final View view;
        private final float from;
        private final float to;
        private long startTime;

        ZoomRunnable(View view, float from, float to) {
            this.view = view;
            this.from = from;
            this.to = to;
        }

        void start() {
            startTime = System.currentTimeMillis();
            SDK16.postOnAnimation(view, this);
        }

        @Override
        public void run() {
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = from + (to - from) * t;
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (t < 1f) {
                SDK16.postOnAnimation(view, this);
            }
        }
    }
}
