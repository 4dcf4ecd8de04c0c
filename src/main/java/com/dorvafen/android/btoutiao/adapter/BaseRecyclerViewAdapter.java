package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for lists.
 * <p>
 * Subclasses implement convert to bind a row, and getItemViewType to return an index into the
 * constructor's layout array: with (context, list, R.layout.a, R.layout.b), 0 uses a and 1 uses b.
 * datas is the caller's own list (an empty list if null is passed), and getDatas returns it.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder> {

    protected Context context;
    protected List<T> datas;
    private int[] layoutIds;
    private LayoutInflater inflater;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int... layoutIds) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.layoutIds = layoutIds;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the index into the layout array.
        View itemView = inflater.inflate(layoutIds[viewType], parent, false);
        return new BaseViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        final T data = datas.get(position);
        // A row tap passes the row's data and position; it does nothing without a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data, position);
                }
            }
        });
        convert(holder, data, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Each subclass gives its own type, an index into the layout array.
     */
    @Override
    public abstract int getItemViewType(int position);

    /**
     * Binds one row.
     */
    protected abstract void convert(BaseViewHolder holder, T data, int position);

    /**
     * Replaces all data (first page / refresh).
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * Appends data (load more).
     */
    public void addDatas(List<T> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Removes one item and refreshes.
     */
    public void removeData(T data) {
        datas.remove(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row tap callback.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * Generic ViewHolder that caches child views by id; set methods return itself for chaining.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public BaseViewHolder setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }

        /**
         * @param colorRes color resource id, e.g. R.color.colorRed
         */
        public BaseViewHolder setTextColor(int viewId, int colorRes) {
            TextView textView = getView(viewId);
            textView.setTextColor(context.getResources().getColor(colorRes));
            return this;
        }

        /**
         * @param visibility View.VISIBLE / View.INVISIBLE / View.GONE
         */
        public BaseViewHolder setVisible(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
            return this;
        }

        /**
         * @param backgroundRes background resource id, a drawable or a color
         */
        public BaseViewHolder setBgDrawable(int viewId, int backgroundRes) {
            getView(viewId).setBackgroundResource(backgroundRes);
            return this;
        }

        public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder setCheckedTextViewChecked(int viewId, boolean checked) {
            CheckedTextView checkedTextView = getView(viewId);
            checkedTextView.setChecked(checked);
            return this;
        }

        /**
         * Loads an image from a URL or a local path.
         */
        public BaseViewHolder loadImage(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(context).load(url).into(imageView);
            return this;
        }

        /**
         * Shows an image resource.
         */
        public BaseViewHolder loadImage(int viewId, int imageRes) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(imageRes);
            return this;
        }
    }
}
