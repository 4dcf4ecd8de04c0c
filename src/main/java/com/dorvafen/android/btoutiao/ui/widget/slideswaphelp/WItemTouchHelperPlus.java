/*
 * Watches the RecyclerView's touch stream. onInterceptTouchEvent records the down point and row,
 * and claims the gesture once a mostly horizontal move passes the touch slop. onTouchEvent then
 * moves that row through PlusItemSlideCallback and, on release, animates it open or closed.
 * touchHolder holds the row of the current gesture and openHolder the single open row, and both
 * are shared with the adapter observer and the detach listener, which snap the open row shut.
 * attachToRecyclerView must run first so that touchSlop is set.
 */
package com.dorvafen.android.btoutiao.ui.widget.slideswaphelp;

import android.animation.ValueAnimator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swiping a list row left reveals its action buttons (e.g. “删除”).
 * <p>
 * A dragged row follows the finger up to the action width; on release past half it stays open,
 * otherwise it closes. Only one row is open at a time: touching elsewhere, dragging another row
 * or a data change closes it. Taps on the revealed buttons are handled by the row itself.
 */
public class WItemTouchHelperPlus implements RecyclerView.OnItemTouchListener {

    /**
     * Length of the open and close animations, in milliseconds.
     */
    private static final long ANIM_DURATION = 200;

    private final PlusItemSlideCallback callback;
    /**
     * Stays zero until attachToRecyclerView runs; until then any horizontal move larger than the
     * vertical one starts a drag.
     */
    private int touchSlop;
    /**
     * Latest close/open animation.
     */
    private ValueAnimator animator;

    /**
     * Row being touched.
     */
    private RecyclerView.ViewHolder touchHolder;
    /**
     * Row that is open.
     */
    private RecyclerView.ViewHolder openHolder;
    private boolean dragging;
    private float downX, downY;
    /**
     * The row's offset at touch down; dragging an open row continues from about -actionWidth
     * instead of jumping back to 0.
     */
    private float startOffset;

    private RecyclerView.Adapter observedAdapter;
    /**
     * Every kind of change is handled alike: the open row is reset without animation.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeOpenNow();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            closeOpenNow();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            closeOpenNow();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeOpenNow();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            closeOpenNow();
        }
    };

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        // The slop comes from the RecyclerView's context, so it is in that display's pixels.
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
        // Reset an open row when it leaves the screen, so it is not reused still offset.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (openHolder != null && openHolder.itemView == view) {
                    closeOpenNow();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = e.getX();
                downY = e.getY();
                touchHolder = findHolder(rv, e);
                // A touch outside the open row closes it first.
                if (openHolder != null && openHolder != touchHolder) {
                    // The old row animates closed while the new touch goes on; no event is
                    // consumed, so children still receive this down.
                    animateTo(openHolder, 0);
                    openHolder = null;
                }
                if (touchHolder != null) {
                    // For a non-sliding row startOffset keeps its old value, but onTouchEvent
                    // returns early then, so it is never read.
                    startOffset = callback.getOffset(touchHolder);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && touchHolder != null) {
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // With an 8 px slop, dx 10 and dy 4 start a drag, while dx 10 and dy 12 do not
                    // and leave the gesture to vertical scrolling.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Stops ancestors such as a pager from taking the horizontal swipe away
                        // mid-drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        // The observer is registered at the first drag rather than at attach, so a
                        // data change before any drag is not watched.
                        watchAdapter(rv);
                        // Returning true makes RecyclerView send the rest of the gesture to
                        // onTouchEvent and cancel the touch in the child.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchHolder = null;
                dragging = false;
                break;
        }
        // False on down and on small moves, so rows still receive taps.
        return dragging;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (touchHolder == null) {
            return;
        }
        float actionWidth = callback.getActionWidth(touchHolder);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // With actionWidth 200 and startOffset -200, a finger moving 50 px right gives
                // -150; any further left than the start is held at -200.
                callback.setOffset(touchHolder, clamp(startOffset + e.getX() - downX, actionWidth));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = callback.getOffset(touchHolder);
                // With actionWidth 200, a release at -120 (past -100) opens the row to -200 and
                // one at -80 closes it; CANCEL always closes.
                if (e.getActionMasked() == MotionEvent.ACTION_UP && offset < -actionWidth / 2) {
                    animateTo(touchHolder, -actionWidth);
                    openHolder = touchHolder;
                } else {
                    animateTo(touchHolder, 0);
                    if (openHolder == touchHolder) {
                        openHolder = null;
                    }
                }
                touchHolder = null;
                dragging = false;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private RecyclerView.ViewHolder findHolder(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
        // Rows that the callback rejects give null, so they can never be dragged or opened.
        return callback.canSlide(holder) ? holder : null;
    }

    private float clamp(float offset, float actionWidth) {
        // Keeps the offset in [-actionWidth, 0]: 30 becomes 0 and -250 becomes -200 when
        // actionWidth is 200.
        return Math.max(-actionWidth, Math.min(0, offset));
    }

    private void animateTo(final RecyclerView.ViewHolder holder, float target) {
        // Starts from the row's current offset, so a release mid-drag continues smoothly; only the
        // newest animator is kept for closeOpenNow to cancel.
        animator = ValueAnimator.ofFloat(callback.getOffset(holder), target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                callback.setOffset(holder, (Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Closes the open row at once, without animation.
     */
    private void closeOpenNow() {
        if (openHolder != null) {
            if (animator != null) {
                // Stops the latest animation so it cannot move the row again after the reset
                // below.
                animator.cancel();
            }
            // Goes through the callback, so it resets whichever of translation or scroll the
            // callback's type uses.
            callback.setOffset(openHolder, 0);
            openHolder = null;
        }
    }

    /**
     * Closes the open row when the adapter's data changes, as it may now show other data.
     */
    @SuppressWarnings("unchecked")
    private void watchAdapter(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // An adapter is registered only once; when the RecyclerView has a new adapter, the next
        // drag moves the observer over to it.
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
    }
}
