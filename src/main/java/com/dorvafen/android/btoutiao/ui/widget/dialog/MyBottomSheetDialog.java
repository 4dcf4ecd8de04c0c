/*
 * A bottom sheet dialog built with the app's transparent bottom-sheet style; the other dialogs
 * here build on it or show through it.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;

import com.dorvafen.android.btoutiao.R;

public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.TransparentBottomSheetStyle);
    }
}
