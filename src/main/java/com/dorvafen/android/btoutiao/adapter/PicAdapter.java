/*
 * Supplies image cells to an AdapterView from a list of image paths, loading each one from a fixed
 * host prefix followed by the path. Tapping a cell with a non-empty path opens ViewImagesActivity.
 * It receives every non-empty path as a full URL, plus the tapped image's index within that
 * filtered list. getView rebuilds bigPicList and the click handlers read it, while isEmpty is
 * scratch state written during a click.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.ui.widget.viewimage.ViewImagesActivity;
import com.dorvafen.android.commonlib.utils.DCImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends BaseAdapter {
    /**
     * Holds the non-empty paths in their original order and is rebuilt on every getView call.
     */
    private List<String> bigPicList = new ArrayList<>();
    private List<String> dataList;
    private Context context;
    /**
     * Set during a click to whether dataList holds any empty path.
     */
    private boolean isEmpty;

    public PicAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        // A null list reports zero cells.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view carries its ViewHolder in its tag, so the findViewById lookup happens
        // only once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For example, the paths a, "", b become the list a, b.
        bigPicList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.isEmpty(dataList.get(i))) {
                bigPicList.add(dataList.get(i));
            }
        }

        DCImageLoader.load(context, "https://data.app-images.example/"+dataList.get(position), viewHolder.ivPic);


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList != null && dataList.size() >= 1) {
                    // Tapping a cell whose path is empty does nothing.
                    if (!TextUtils.isEmpty(dataList.get(position))) {
                        Intent intent = new Intent(context, ViewImagesActivity.class);

                        String[] arrPic = new String[bigPicList.size()];
                        for (int i = 0; i < arrPic.length; i++) {
                            String icon = bigPicList.get(i);
                            arrPic[i] = "https://data.app-images.example/" + icon;
                        }
                        intent.putExtra("images", arrPic);
                        // Checks whether any path is empty. The loop stops at the first empty
                        // path, leaving isEmpty true.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (TextUtils.isEmpty(dataList.get(i))) {
                                isEmpty = true;
                                break;
                            } else {
                                isEmpty = false;
                            }
                        }
                        if (isEmpty) {
                            // The tapped position moves down by one for each empty path before it,
                            // so it indexes the filtered array. For example, with a, "", b,
                            // tapping position 2 gives showIndex 1, which is b in the array a, b.
                            int showIndex = position;
                            for (int i = 0; i < position; i++) {
                                if (TextUtils.isEmpty(dataList.get(i))) {
                                    showIndex--;
                                }
                            }
                            intent.putExtra("showIndex", showIndex);
                        } else {
                            intent.putExtra("showIndex", position);
                        }
                        context.startActivity(intent);
                    }
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView ivPic;
        public ViewHolder(View convertView) {
            ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        }
    }
}
