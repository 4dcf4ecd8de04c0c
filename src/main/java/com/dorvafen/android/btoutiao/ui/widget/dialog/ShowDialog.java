package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Common system-style dialogs.
 */
public class ShowDialog {

    /**
     * The last dialog shown; setOnTouchOutside applies to it.
     */
    private static AlertDialog dialog;

    /**
     * Message dialog.
     *
     * @param msg                message
     * @param negative           cancel button text; no cancel button when empty
     * @param positive           confirm button text
     * @param onPositiveCallback called on confirm; the dialog closes on tap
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
     * List dialog; a tap closes it and passes back the item's index.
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
     * Sets whether the last dialog shown closes on an outside touch.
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
