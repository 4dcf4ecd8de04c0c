/*
 * Shows a bottom sheet that lists the given strings, one row each, and passes a tapped row's text
 * and position to a callback the caller sets. The constructor only stores the context and the
 * list. onCreate inflates the layout, stretches the window to full width, and then builds the
 * RecyclerView and its adapter, so the list is first read when the dialog is created. The callback
 * field is read at tap time, so it can be set before or after the dialog is shown.
 */
package com.dorvafen.android.btoutiao.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorvafen.android.btoutiao.R;
import com.dorvafen.android.btoutiao.adapter.BaseRecyclerViewAdapter;
import com.dorvafen.android.btoutiao.adapter.BottomDialogAdapter;

import java.util.ArrayList;

public class MyBottomDialog extends MyBottomSheetDialog {

    private View inflate;

    public Context context;
    private RecyclerView rvItem;
    private ArrayList<String> dataList;
    public OnItemClickCallback onItemClickCallback;

    /**
     * The list is not read here; it goes to the adapter in initDataAndView when onCreate runs.
     */
    public MyBottomDialog(@NonNull Context context, ArrayList<String> dataList) {
        super(context);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with a null parent, so the root view's own layout params are
        // dropped; the window params set below decide the size instead.
        inflate = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null);
        setContentView(inflate);
        // 弹窗宽度铺满、高度自适应，并去掉内边距
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Clearing the decor view padding lets the content reach the screen edges. The attributes
        // are set back on the window after width and height change so the window uses them.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
        initDataAndView();
    }

    private void initDataAndView() {
        rvItem = (RecyclerView) this.inflate.findViewById(R.id.rvItem);
        rvItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        BottomDialogAdapter bottomDialogAdapter = new BottomDialogAdapter(context, dataList, R.layout.item_bottom_dialog);
        bottomDialogAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                // With no callback set, taps are ignored.
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClickSuccess(data, position);
                }
            }
        });
        rvItem.setAdapter(bottomDialogAdapter);

    }

    /**
     * 设置Item点击事件
     *
     * @param onItemClickCallback
     */
    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnItemClickCallback {
        void onItemClickSuccess(String data, int position);

    }

}
