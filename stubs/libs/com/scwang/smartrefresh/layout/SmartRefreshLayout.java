// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a container around its child content
// with a pull-down refresh header and a pull-up / end-of-list load-more footer, calling the app's
// OnRefreshListener / OnRefreshLoadMoreListener. It reads no XML attributes; every child declared
// in the layout is content.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Moves its content children with translationY through a small state machine. A vertical drag
 * beyond the touch slop, made while the scrolling child is at its top or bottom, takes over the
 * gesture and moves the content by half the finger distance, capped at three header or footer
 * heights. On release the layout starts a refresh or load-more if the drag passed the header or
 * footer height; otherwise it animates back to zero. finishRefresh and finishLoadMore bring it
 * back to idle. Load-more also starts when a RecyclerView found in the content scrolls to its end.
 * The header and footer are fixed text views built in onFinishInflate, unlike the library, which
 * lets the app set its own header and footer views.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Finger distance is halved into header/footer distance. */
    private static final float DRAG_RATE = 0.5f;

    private int mState = STATE_NONE;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mManualLoadMore;
    private boolean mNoMoreData;

    private TextView mHeader;
    private TextView mFooter;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    /** Offset of the content: > 0 shows the header, < 0 shows the footer. */
    private float mSpinner;
    private ValueAnimator mAnimator;

    private float mTouchY;
    private boolean mDragging;

    private RecyclerView mListenedRecyclerView;
    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The end is reached when nothing is left below, after the user scrolled down or when
            // the list is longer than the screen (a jump to the last item reports dy 0).
            if (!recyclerView.canScrollVertically(1)
                    && (dy > 0 || recyclerView.canScrollVertically(-1))) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density + 0.5f);
        mFooterHeight = (int) (50 * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = createIndicator();
        mHeader.setText("下拉可以刷新");
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
        mFooter = createIndicator();
        mFooter.setText("上拉加载更多");
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight, Gravity.BOTTOM));
        moveSpinner(0);
        listenToRecyclerView();
    }

    private TextView createIndicator() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setVisibility(INVISIBLE);
        return tv;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listenToRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- app API

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * One listener for refresh and load-more; load-more is on from now unless the app switched it
     * off with setEnableLoadMore.
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
    }

    public void setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
    }

    /**
     * Starts a refresh after the current message, so a listener set on the next line is the one
     * called. Ignored while a refresh or load-more is running.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE && mRefreshListener != null) {
                    startRefresh();
                }
            }
        });
    }

    /** Ends a running refresh; nothing happens otherwise. */
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            if (mHeader != null) {
                mHeader.setText("刷新完成");
            }
            animateSpinner(0);
        }
    }

    /** Ends a running load-more; nothing happens otherwise. */
    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            animateSpinner(0);
        }
        updateFooterText();
    }

    /**
     * Ends a running load-more and stops further load-more until the next refresh starts.
     */
    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
    }

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateFooterText();
    }

    // ---------------------------------------------------------------- states

    private void startRefresh() {
        mState = STATE_REFRESHING;
        // A refresh starts over from page 1, so the "no more data" of the last page is dropped
        // here; a finishLoadMoreWithNoMoreData() answering this refresh sets it again.
        mNoMoreData = false;
        updateFooterText();
        if (mHeader != null) {
            mHeader.setText("正在刷新...");
        }
        animateSpinner(mHeaderHeight);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        if (mFooter != null) {
            mFooter.setText("正在加载...");
        }
        animateSpinner(-mFooterHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData;
    }

    private void autoLoadMore() {
        if (mState == STATE_NONE && canLoadMore()) {
            startLoadMore();
        }
    }

    private void updateFooterText() {
        if (mFooter != null && mState != STATE_LOADING) {
            mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging) {
                    if (mState == STATE_NONE && Math.abs(dy) > mTouchSlop) {
                        View target = findScrollTarget();
                        if (dy > 0 && mRefreshListener != null
                                && (target == null || !target.canScrollVertically(-1))) {
                            mState = STATE_PULL_DOWN;
                        } else if (dy < 0 && mEnableLoadMore && mLoadMoreListener != null
                                && (target == null || !target.canScrollVertically(1))) {
                            mState = STATE_PULL_UP;
                        }
                        if (mState != STATE_NONE) {
                            // From here the gesture is ours: the content gets a cancel.
                            mDragging = true;
                            mTouchY = ev.getY();
                            if (mAnimator != null) {
                                mAnimator.cancel();
                            }
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            return true;
                        }
                    }
                } else {
                    float distance = Math.abs(dy) * DRAG_RATE;
                    if (mState == STATE_PULL_DOWN) {
                        moveSpinner(dy > 0 ? Math.min(distance, mHeaderHeight * 3) : 0);
                        mHeader.setText(mSpinner >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
                    } else {
                        moveSpinner(dy < 0 ? -Math.min(distance, mFooterHeight * 3) : 0);
                        mFooter.setText(mNoMoreData ? "没有更多数据了"
                                : (-mSpinner >= mFooterHeight ? "释放立即加载" : "上拉加载更多"));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (mState == STATE_PULL_DOWN && mSpinner >= mHeaderHeight) {
            startRefresh();
        } else if (mState == STATE_PULL_UP && -mSpinner >= mFooterHeight && !mNoMoreData) {
            startLoadMore();
        } else {
            mState = STATE_NONE;
            updateFooterText();
            animateSpinner(0);
        }
    }

    // ---------------------------------------------------------------- content

    private boolean isIndicator(View child) {
        return child == mHeader || child == mFooter;
    }

    /** The visible scrolling view inside the content, or the first content child. */
    private View findScrollTarget() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isIndicator(child) || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (first == null) {
                first = child;
            }
            View scrolling = findScrolling(child);
            if (scrolling != null) {
                return scrolling;
            }
        }
        return first;
    }

    private static View findScrolling(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Load-more when a RecyclerView in the content is scrolled to its end. */
    private void listenToRecyclerView() {
        if (mListenedRecyclerView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isIndicator(child)) {
                continue;
            }
            RecyclerView rv = findRecyclerView(child);
            if (rv != null) {
                mListenedRecyclerView = rv;
                rv.addOnScrollListener(mEndListener);
                return;
            }
        }
    }

    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.setTranslationY(spinner - mHeaderHeight);
                child.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
            } else if (child == mFooter) {
                child.setTranslationY(spinner + mFooterHeight);
                child.setVisibility(spinner < 0 ? VISIBLE : INVISIBLE);
            } else {
                child.setTranslationY(spinner);
            }
        }
    }

    private void animateSpinner(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSpinner == 0 && mState == STATE_NONE && mHeader != null) {
                    mHeader.setText("下拉可以刷新");
                }
            }
        });
        mAnimator.start();
    }
}
