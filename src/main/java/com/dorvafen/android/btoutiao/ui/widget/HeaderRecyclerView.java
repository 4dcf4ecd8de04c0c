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
 * 可添加头部 View 的 RecyclerView
 * <p>
 * setAdapter 传入的适配器被包一层：头部排在最前面，其后是原适配器的各行。原适配器收到的位置
 * 仍是它自己的位置（不含头部），它的 notify 系列调用会加上头部数量转发出去。
 */
public class HeaderRecyclerView extends RecyclerView {

    /**
     * 头部的 viewType，从这里往下依次分配，不会与适配器自己的类型（布局下标）相同
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

    private final List<View> headerViews = new ArrayList<>();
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
        if (headerAdapter != null) {
            headerAdapter.release();
            headerAdapter = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    /**
     * 添加一个头部，显示在已有头部之后、列表内容之前
     */
    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        if (headerAdapter != null) {
            headerAdapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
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
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView 只支持单项移动
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        };

        @SuppressWarnings("unchecked")
        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @SuppressWarnings("unchecked")
        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            return inner.getItemViewType(position - headerViews.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int headerIndex = viewType - TYPE_HEADER_BASE;
            if (headerIndex >= 0 && headerIndex < headerViews.size()) {
                View headerView = headerViews.get(headerIndex);
                // 头部 View 只有一个实例，被回收后再次使用前先从旧父容器移除
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                ViewHolder holder = new ViewHolder(headerView) {
                };
                // 不进回收池，避免同一个头部 View 被两个 ViewHolder 持有
                holder.setIsRecyclable(false);
                return holder;
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position >= headerViews.size()) {
                inner.onBindViewHolder(holder, position - headerViews.size());
            }
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount();
        }
    }
}
