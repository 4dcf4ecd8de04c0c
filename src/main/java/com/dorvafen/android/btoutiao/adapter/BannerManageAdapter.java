package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dorvafen.android.btoutiao.BuildConfig;
import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.ui.widget.slideswaphelp.SlideSwapAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner list whose rows slide to reveal a remove button. It keeps its own list and copies
 * incoming data into it.
 */
public class BannerManageAdapter extends RecyclerView.Adapter<BannerManageAdapter.RecViewHolder>{

    /**
     * Never null, because setDatas fills this list instead of replacing it.
     */
    private ArrayList<BannerResult> datas = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context context;

    public BannerManageAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = layoutInflater.inflate(R.layout.item_banner_manage, viewGroup, false);
        return new RecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecViewHolder recViewHolder, final int position) {
        Glide.with(context).load(BuildConfig.API_IMG_HOST+datas.get(position).getImageUrl()).into(recViewHolder.ivIcon);
        // Numbering starts at 1, so position 0 shows "1".
        recViewHolder.tvNumber.setText(String.valueOf(position+1));
        int linkType = datas.get(position).getLinkType();
        // linkType 1 and 2 have their own labels. Every other value, 0 included, gets the
        // inserted-content label.
        if(linkType==1){
            recViewHolder.tvType.setText(context.getString(R.string.already_choose_tie_zi));
        }else if(linkType==2){
            recViewHolder.tvType.setText(context.getString(R.string.already_inster_url));
        }else {
            recViewHolder.tvType.setText(context.getString(R.string.already_inster_content));
        }
        // Reports the item and position captured when this row was bound. Nothing happens when no
        // listener is set.
        recViewHolder.slideItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClickSuccess(datas.get(position),position);
                }
            }
        });
        recViewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDeleteItemListener != null){
                    onDeleteItemListener.onDeleteItemSuccess(datas.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<BannerResult> datas){
        // A null list is ignored and the current banners stay on screen.
        if(datas!=null){
            this.datas.clear();
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void removeDataByPosition(int position){
        // Out-of-range positions are ignored. A full refresh follows so the 1-based numbers of the
        // rows below the removed one are redrawn.
        if(position>=0 && position<datas.size()){
            this.datas.remove(position);
            notifyDataSetChanged();
        }
    }

    public OnItemClickListener onItemClickListener;
    public OnDeleteItemListener onDeleteItemListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }

    public interface OnItemClickListener{
        void onItemClickSuccess(BannerResult data,int position);
    }

    public interface OnDeleteItemListener{
        void onDeleteItemSuccess(BannerResult data,int position);
    }


    /**
     * Holder that gives the slide helper slideItemView as the moving view and a fixed reveal
     * width.
     */
    public class RecViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction{
        private RelativeLayout slideItemView;
        private TextView tvNumber;
        private ImageView ivIcon;
        private TextView tvType,tvRemove;
        public RecViewHolder(@NonNull View itemView) {
            super(itemView);
            slideItemView = itemView.findViewById(R.id.slideItemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvType = itemView.findViewById(R.id.tvType);
            tvRemove = itemView.findViewById(R.id.tvRemove);
            tvNumber =  itemView.findViewById(R.id.tvNumber);
        }

        @Override
        public float getActionWidth() {
            // How far the row slides to uncover the remove button: 55dp, converted to pixels.
            return DensityUtil.dp2px(55f);
        }

        @Override
        public View ItemView() {
            return slideItemView;
        }
    }
}
