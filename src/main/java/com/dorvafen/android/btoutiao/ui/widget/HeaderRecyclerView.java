/*
 * Wraps whatever adapter is set in a HeaderAdapter that puts the views from headerViews before the
 * real rows. The wrapper gives headers view types counted from Integer.MIN_VALUE, builds one
 * holder around each header view and sends every other position to the real adapter, moved back by
 * the header count. A data observer on the real adapter re-sends its change events moved forward
 * by that count. Headers may be added before or after setAdapter; the list of headers is shared by
 * all wrappers and is never emptied.
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that can take header views
 * <p>
 * The adapter is wrapped so the headers come first. It still sees its own positions; its notify
 * calls are forwarded shifted by the header count.
 */
public class HeaderRecyclerView extends RecyclerView {

    /**
     * Header viewTypes count up from here, so they never clash with the adapter's layout indexes
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

    /**
     * Header order is position order; index i is shown at adapter position i.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Null until a non-null adapter is set; addHeaderView checks this before notifying.
     */
    private HeaderAdapter headerAdapter;

    public HeaderRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregistering the old wrapper's observer stops the old adapter's changes being forwarded
        // once it is replaced.
        if (headerAdapter != null) {
            headerAdapter.release();
            headerAdapter = null;
        }
        // A null adapter clears the view without making a wrapper.
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    /**
     * Adds a header after the existing ones, before the list rows
     */
    public void addHeaderView(View headerView) {
        // With 2 headers present, the new one is index 2 and is reported as inserted at position
        // 2, ahead of the first row.
        headerViews.add(headerView);
        if (headerAdapter != null) {
            headerAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
        /**
         * headerViews.size() is read each time an event arrives, so the shift uses the current
         * header count.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // With 2 headers, rows inserted at 0 in the real adapter are reported at position
                // 2.
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only supports moving a single item
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Registered for the wrapper's whole life and undone only by release(), which
            // setAdapter calls before replacing it.
            inner.registerAdapterDataObserver(observer);
        }

        @SuppressWarnings("unchecked")
        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            // Header i gets the type Integer.MIN_VALUE + i, so header 0 is MIN_VALUE and header 1
            // is MIN_VALUE + 1.
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For a real adapter type such as 5, 5 - MIN_VALUE overflows to a negative number, so
            // headerIndex < 0 and the real adapter builds the holder.
            int headerIndex = viewType - TYPE_HEADER_BASE;
            if (headerIndex >= 0 && headerIndex < headerViews.size()) {
                View headerView = headerViews.get(headerIndex);
                // A header view has one instance; detach it from its old parent before reuse
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                ViewHolder holder = new ViewHolder(headerView) {
                };
                // Not recycled, so one header view is never held by two ViewHolders
                holder.setIsRecyclable(false);
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header views need no binding; their content is whatever the caller set on them.
            if (position >= headerViews.size()) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public int getItemCount() {
            // For example, 2 headers and 10 rows give 12 positions.
            return headerViews.size() + inner.getItemCount();
        }
    }
}
