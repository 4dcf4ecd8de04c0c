package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 常用的系统样式弹框
 */
public class ShowDialog {

    /**
     * 最近一次弹出的框，setOnTouchOutside 作用于它
     */
    private static AlertDialog dialog;

    /**
     * 提示框
     *
     * @param msg                内容
     * @param negative           取消按钮文字，为空时不显示取消按钮
     * @param positive           确定按钮文字
     * @param onPositiveCallback 点确定的回调，点后弹框关闭
     */
    public static void showMsgDialog(Context context, String msg, String negative, String positive,
                                     final OnPositiveCallback onPositiveCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
        }
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                if (onPositiveCallback != null) {
                    onPositiveCallback.onPositiveSuccess();
                }
            }
        });
        dialog = builder.show();
    }

    /**
     * 列表选择框，点一项后关闭并回调该项的下标
     */
    public static void showListDialog(Context context, String[] items, final OnItemClickListener onItemClickListener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickSuccess(which);
                        }
                    }
                })
                .show();
    }

    /**
     * 设置最近弹出的框点外面是否关闭
     */
    public static void setOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public interface OnPositiveCallback {
        void onPositiveSuccess();
    }

    public interface OnItemClickListener {
        void onItemClickSuccess(int which);
    }
}
