// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a paged, looping banner on a
// ViewPager. Pages are built by the app's holders, a dot indicator follows the current page,
// startTurning(..) advances the pages on a timer (paused while touched or detached) and a tap on a
// page reports the index of its data item.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** Copies of the page list laid end to end, so that paging seems endless both ways. */
    private static final int LOOP_COPIES = 300;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final BannerAdapter mAdapter = new BannerAdapter();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private int[] mIndicatorIds;
    private final ArrayList<ImageView> mDots = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private boolean mTurning;
    private long mTurningTime;
    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getCount();
            if (!mTurning || mDatas.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= count) {
                mViewPager.setCurrentItem(mAdapter.startPosition(), false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(mAdapter.realPosition(position));
            }
        });

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        int margin = dp(10);
        lp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, lp);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the pages: one page per item, built by a holder from {@code holderCreator}.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mAdapter.startPosition(), false);
        buildDots();
        return this;
    }

    /** Dot drawables: {unselected, selected}. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorId) {
        mIndicatorIds = pageIndicatorId;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.addRule(ALIGN_PARENT_RIGHT, 0);
        lp.addRule(CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /** Turns to the next page every {@code autoTurningTime} ms, looping. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        mTurning = true;
        mTurningTime = autoTurningTime;
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    private void buildDots() {
        mIndicator.removeAllViews();
        mDots.clear();
        if (mIndicatorIds == null || mIndicatorIds.length < 2 || mDatas.size() < 2) {
            return;
        }
        int padding = dp(4);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            mIndicator.addView(dot);
            mDots.add(dot);
        }
        selectDot(mAdapter.realPosition(mViewPager.getCurrentItem()));
    }

    private void selectDot(int selected) {
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == selected ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTurning) {
                removeCallbacks(mTurnTask);
                postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size() < 2 ? mDatas.size() : mDatas.size() * LOOP_COPIES;
        }

        /** A page in the middle copy that shows item 0. */
        int startPosition() {
            return mDatas.size() < 2 ? 0 : mDatas.size() * (LOOP_COPIES / 2);
        }

        int realPosition(int position) {
            return mDatas.isEmpty() ? 0 : position % mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // New pages after setPages(..).
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = realPosition(position);
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), realPosition, mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
