/*
 * Builds a bottom sheet of operations. It has a horizontal list made from the given icon and name
 * arrays, plus a fixed row of share buttons. Every click is passed to one OnItemClickListener as a
 * label and a position. The view is inflated and wired in the constructor, and
 * showMoreOperationDialog displays it. The notify methods change a single list entry in place.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.MoreOperationAdapter;
import com.dorvafen.android.btoutiao.model.MoreOperationData;
import com.dorvafen.android.commonlib.utils.T;

import java.util.ArrayList;
import java.util.Arrays;

public class MoreOperationDialog {
    private MyBottomSheetDialog myBottomSheetDialog;
    private MoreOperationData moreOperationData = new MoreOperationData();
    private ArrayList<String> dataList = new ArrayList<>();
    private View viewMoreOperation;
    private MoreOperationAdapter moreOperationAdapter;

    /**
     * The list is only built when both arrays are non-null; otherwise moreOperationAdapter stays
     * null and the notify methods must not be called. The layout is inflated without a parent
     * because the bottom sheet takes it as its content view.
     */
    public MoreOperationDialog(Context context, int[] icons, String[] names, boolean showTransfer) {
        viewMoreOperation = LayoutInflater.from(context).inflate(R.layout.item_more_operation, null);
        if (icons != null && names != null) {
            moreOperationData.setIcons(icons);
            moreOperationData.setNames(names);
            // dataList is a copy of the names that gives the adapter its items and item count.
            dataList.addAll(Arrays.asList(moreOperationData.getNames()));
            RecyclerView rvMoreOperation = viewMoreOperation.findViewById(R.id.rvMoreOperation);
            rvMoreOperation.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            moreOperationAdapter = new MoreOperationAdapter(context, dataList, R.layout.item_more_operation_bottom);
            moreOperationAdapter.setIcon(moreOperationData.getIcons());
            moreOperationAdapter.setNames(moreOperationData.getNames());
            rvMoreOperation.setAdapter(moreOperationAdapter);
            moreOperationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(String data, int position) {
                    // The listener is read when the click happens, so it can be set after
                    // construction.
                    if (onItemClickListener != null) {
                        onItemClickListener.itemClickListener(data, position);
                    }
                }
            });
        }

        itemClick(showTransfer);

        myBottomSheetDialog = new MyBottomSheetDialog(context);
        myBottomSheetDialog.setContentView(viewMoreOperation);
        // This only wires the cancel button to close the sheet; it does not dismiss anything here.
        dismissMoreOperationDialog();
    }

    public MoreOperationDialog(Context context, int[] icons, String[] names) {
        this(context, icons, names, true);
    }

    /**
     * Writes into the array returned by getIcons, the same getter whose result went to the
     * adapter, and then redraws just that position. position must be within the array.
     */
    public void notifyIcons(int iconId, int position) {
        moreOperationData.getIcons()[position] = iconId;
        moreOperationAdapter.notifyItemChanged(position);
    }

    public void notifyText(String text, int position) {
        moreOperationData.getNames()[position] = text;
        moreOperationAdapter.notifyItemChanged(position);
    }

    public void itemClick(boolean showTransfer) {
        ImageView ivZhuanFa = viewMoreOperation.findViewById(R.id.ivZhuanFa);
        TextView tvZhuanFa = viewMoreOperation.findViewById(R.id.tvZhuanFa);

        // When showTransfer is false, the transfer icon and label are hidden and get no click
        // handlers.
        if (showTransfer) {
            ivZhuanFa.setVisibility(View.VISIBLE);
            tvZhuanFa.setVisibility(View.VISIBLE);

            ivZhuanFa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The transfer icon only shows a toast and never notifies the listener; the
                    // transfer label reports position 0.
                    T.show("待开发");
                }
            });
            tvZhuanFa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.itemClickListener(String.valueOf(tvZhuanFa.getText()), 0);
                    }
                }
            });
        }else {
            ivZhuanFa.setVisibility(View.GONE);
            tvZhuanFa.setVisibility(View.GONE);
        }

        ImageView ivWxFriend = viewMoreOperation.findViewById(R.id.ivWxFriend);
        TextView tvWxFriend = viewMoreOperation.findViewById(R.id.tvWxFriend);
        // Fixed buttons use their own position codes, 0 to 6, and the icon and label of one target
        // report different codes: 1 and 2 here, 3 and 4 next, 5 and 6 last. The data passed is
        // always the label's text.
        ivWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(String.valueOf(tvWxFriend.getText()), 1);
                }
            }
        });
        tvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(String.valueOf(tvWxFriend.getText()), 2);
                }

            }
        });

        ImageView ivPengYouQuan = viewMoreOperation.findViewById(R.id.ivPengYouQuan);
        TextView tvPengYouQuan = viewMoreOperation.findViewById(R.id.tvPengYouQuan);
        ivPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(String.valueOf(tvPengYouQuan.getText()), 3);
                }
            }
        });
        tvPengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(String.valueOf(tvPengYouQuan.getText()), 4);
                }
            }
        });

        ImageView ivWeiBo = viewMoreOperation.findViewById(R.id.ivWeiBo);
        TextView tvWeiBo = viewMoreOperation.findViewById(R.id.tvWeiBo);
        ivWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(String.valueOf(tvWeiBo.getText()), 5);
                }
            }
        });
        tvWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClickListener(String.valueOf(tvWeiBo.getText()), 6);
                }

            }
        });
    }

    public void showMoreOperationDialog() {
        myBottomSheetDialog.show();
    }

    public void dismissMoreOperationDialog() {
        TextView tvCancel = viewMoreOperation.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Closes the sheet directly, the same thing the cancel button does.
     */
    public void moreOperationDialogDismiss() {
        myBottomSheetDialog.dismiss();
    }

    public interface OnItemClickListener {
        void itemClickListener(String data, int position);
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
