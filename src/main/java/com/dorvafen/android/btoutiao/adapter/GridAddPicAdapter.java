/*
 * Backs a GridView of picked pictures whose entries are image paths or the literal "addPic"
 * placeholder, which is drawn as a plus icon with no delete button. Pictures come in through
 * addData or addDatas and leave through a cell's delete button and removeData. getUpPicData hands
 * back the list. addDatas and removeData move the placeholder in or out around the addMax limit,
 * and every change edits the caller's list in place.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvafen.android.btoutiao.R;

import java.util.List;

public class GridAddPicAdapter extends BaseAdapter {
    private Context context;
    private List<String> picList;
    private LayoutInflater inflater;
    private int addMax = -1;
    private OnRemoveImgListener onRemoveImgListener;

    public void setOnRemoveImgListener(OnRemoveImgListener onRemoveImgListener) {
        this.onRemoveImgListener = onRemoveImgListener;
    }

    public GridAddPicAdapter(Context context, List<String> picList, int addMax) {
        this.context = context;
        this.picList = picList;
        this.addMax = addMax;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return picList == null ? 0 : picList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Only new cells inflate; a recycled cell already carries its ViewHolder in its tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_grid_add_pic, viewGroup, false);
            viewHolder.ivPic = (ImageView) view.findViewById(R.id.ivPic);
            viewHolder.ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (picList.get(i).equals("addPic")){
            Glide.with(context).load(R.drawable.ic_cmy_plus).into(viewHolder.ivPic);
            viewHolder.ivDelete.setVisibility(View.GONE);
        }else {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(picList.get(i)).into(viewHolder.ivPic);
            // Reports the position captured at bind time, then removes the entry by value, then
            // re-adds the placeholder if the list is left empty.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRemoveImgListener != null){
                        onRemoveImgListener.remove(i);
                    }
                    removeData(picList.get(i));
                    if (picList == null || picList.size() == 0){
                        picList.add("addPic");
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return view;
    }

    /**
     * Null or empty paths are ignored, and List.remove drops only the first equal entry. With
     * addMax 3, [a,b,c] becomes [a,c,addPic]. [a,b,addPic] takes the else branch and becomes
     * [a,addPic].
     */
    public void removeData(String pic){
        if (!TextUtils.isEmpty(pic)) {
            // a full list without the "addPic" placeholder gets it back after the removal
            if (picList.size() >= addMax
                    && (!picList.get(picList.size() - 1).equals("addPic") || picList.size() != addMax)) {
                picList.remove(pic);
                picList.add(picList.size(), "addPic");
                notifyDataSetChanged();
            } else {
                picList.remove(pic);
                notifyDataSetChanged();
            }
        }
    }

    public void addData(String pic){
        if (pic != null) {
            picList.add(pic);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts before the last entry, so picList needs at least one entry. With addMax 3,
     * [a,addPic] plus [b,c] gives [a,b,c,addPic]; size 4 exceeds 3, so the last entry is dropped,
     * leaving [a,b,c].
     */
    public void addDatas(List<String> pics){
        if (pics == null || pics.size() == 0) {
            return;
        }
        picList.addAll(picList.size() - 1, pics);
        if (picList.size() > addMax) {
            picList.remove(picList.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Below the limit the last entry is treated as the placeholder and removed, so [a,addPic] with
     * addMax 3 returns [a]. The returned list is the adapter's own, not a copy.
     */
    public List<String> getUpPicData(){
        if (picList.size() < addMax) {
            picList.remove(picList.size() - 1);
        }
        return picList;
    }

    class ViewHolder{
        ImageView ivPic;
        ImageView ivDelete;
    }

    public interface OnRemoveImgListener{
        void remove(int i);
    }

}
