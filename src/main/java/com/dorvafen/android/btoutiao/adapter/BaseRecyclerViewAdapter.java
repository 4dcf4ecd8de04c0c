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
 * 列表适配器基类
 * <p>
 * 子类只需实现 convert 绑定一行，以及 getItemViewType：返回值就是构造时传入的布局数组的下标，
 * 例如 new XAdapter(context, list, R.layout.a, R.layout.b) 中 0 用 R.layout.a，1 用 R.layout.b。
 * datas 就是调用方传入的那个列表（传 null 时换成一个空列表），getDatas 返回的也是它本身。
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
        // viewType 为布局数组下标
        View itemView = inflater.inflate(layoutIds[viewType], parent, false);
        return new BaseViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        final T data = datas.get(position);
        // 整行点击：回调当前行的数据和位置；没有设置监听时点击不做任何事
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
     * 每个子类都给出自己的类型，返回值是布局数组的下标
     */
    @Override
    public abstract int getItemViewType(int position);

    /**
     * 绑定一行数据
     */
    protected abstract void convert(BaseViewHolder holder, T data, int position);

    /**
     * 替换全部数据（第一页/刷新）
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 追加数据（加载更多）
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
     * 移除一条数据并刷新
     */
    public void removeData(T data) {
        datas.remove(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 整行点击回调
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * 通用 ViewHolder，按 id 缓存子 View，set 方法都返回自身以便链式调用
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
         * @param colorRes 颜色资源 id，如 R.color.colorRed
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
         * @param backgroundRes 背景资源 id，drawable 或 color 均可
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
         * 加载网络或本地路径的图片
         */
        public BaseViewHolder loadImage(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(context).load(url).into(imageView);
            return this;
        }

        /**
         * 显示图片资源
         */
        public BaseViewHolder loadImage(int viewId, int imageRes) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(imageRes);
            return this;
        }
    }
}
