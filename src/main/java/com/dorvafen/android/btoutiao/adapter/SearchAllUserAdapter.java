/*
 * Lists users found by a search and lets the user tick up to maxNumber of them. The checked state
 * is stored on each UserInfo, and count tracks how many are ticked. Each tap toggles one user
 * within the limit, then passes the user, position and new count to an optional
 * OnSearchUserCallback.
 */
package com.dorvafen.android.btoutiao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.commonlib.utils.DCImageLoader;
import com.dorvafen.android.commonlib.utils.T;

import java.util.List;

/**
 * 搜索用户
 */

public class SearchAllUserAdapter extends BaseRecyclerViewAdapter<UserInfo> {

    /**
     * The upper limit on how many users can be checked at the same time.
     */
    private int maxNumber = 3;

    /**
     * count is not derived from datas. When users are already checked, it must be set here to
     * match them, or the limit check will be off.
     */
    public void setCount(int count) {
        this.count = count;
    }

    private int count;

    public OnSearchUserCallback onSearchUserCallback;

    public interface OnSearchUserCallback {
        //选择用户回调接口
        void onSearchUserSuccess(UserInfo user, int position, int count);
    }

    public void setOnSearchUserCallback(OnSearchUserCallback onSearchUserCallback) {
        this.onSearchUserCallback = onSearchUserCallback;
    }


    public SearchAllUserAdapter(Context context, List<UserInfo> datas, int... layoutResIds) {
        super(context, datas, layoutResIds);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UserInfo data, final int position) {
        //头像
        ImageView ivUserHead = holder.getView(R.id.ivUserHead);
        DCImageLoader.loadRound(context, "https://media.example/" + data.getHeadImage(), ivUserHead);

        holder.setText(R.id.tvUserName, data.getNickName());

        final CheckBox cbChoose = holder.getView(R.id.cbChoose);
        // The checked state comes from the UserInfo object, not the view, so it survives row
        // recycling.
        cbChoose.setChecked(data.isCheck());

        holder.setOnClickListener(R.id.parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking is always allowed and decrements count. Checking is allowed only
                // while count is below maxNumber.
                if (data.isCheck()) {
                    data.setCheck(false);
                    count--;
                } else {
                    if (count < maxNumber) {
                        data.setCheck(true);
                        count++;
                    } else {
                        // At the limit, for example count 3 with maxNumber 3, the user stays
                        // unchecked and the formatted max_choose_user text is passed to T.show.
                        T.show(String.format(context.getString(R.string.max_choose_user), String.valueOf(maxNumber)));
                    }
                }
                cbChoose.setChecked(data.isCheck());

                // The callback still fires after a blocked tap, with the unchanged count.
                notifyDataSetChanged();

                if (onSearchUserCallback != null) {
                    onSearchUserCallback.onSearchUserSuccess(data, position, count);
                }
            }
        });

    }

}
