package com.dorvafen.android.commonlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvafen.android.commonlib.utils.DensityUtils;

/**
 * Multi-state container: show(...) makes the listed child indexes visible and hides the rest.
 * <p>
 * After the layout's children it adds empty, error and loading layers; the loading layer stays last.
 * <ul>
 * <li>Content view inside the layout: 0 content, 1 empty, 2 error, 3 loading;</li>
 * <li>Content added later by addView (BaseUiActivity): 0 empty, 1 error, 2 content, 3 loading.</li>
 * </ul>
 * The three built-in layers start hidden.
 */
public class ContainerLayout extends FrameLayout {

    private LinearLayout emptyView;
    private TextView tvEmptyTop;
    private TextView tvEmptyGo;
    private TextView errorView;
    private FrameLayout loadingView;

    public ContainerLayout(Context context) {
        this(context, null);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayers(context);
        // When created in code there is no onFinishInflate, so add the layers here
        if (attrs == null) {
            addLayers();
        }
    }

    private void initLayers(Context context) {
        int padding = DensityUtils.dp2px(context, 16);

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(padding, padding, padding, padding);
        tvEmptyTop = new TextView(context);
        tvEmptyTop.setGravity(Gravity.CENTER);
        tvEmptyTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEmptyTop.setTextColor(Color.parseColor("#999999"));
        tvEmptyTop.setText("暂无数据");
        emptyView.addView(tvEmptyTop, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvEmptyGo = new TextView(context);
        tvEmptyGo.setGravity(Gravity.CENTER);
        tvEmptyGo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvEmptyGo.setTextColor(Color.parseColor("#3A7BF0"));
        tvEmptyGo.setPadding(padding, padding / 2, padding, padding / 2);
        tvEmptyGo.setVisibility(GONE);
        emptyView.addView(tvEmptyGo, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setVisibility(GONE);

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setPadding(padding, padding, padding, padding);
        errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        errorView.setTextColor(Color.parseColor("#999999"));
        errorView.setText("加载失败，请检查网络");
        errorView.setVisibility(GONE);

        loadingView = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        loadingView.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addLayers();
    }

    /**
     * Adds the empty, error and loading layers; loading goes last so the others stay below it
     */
    private void addLayers() {
        if (loadingView.getParent() != null) {
            return;
        }
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Once the loading layer is added, new views go before it so it stays on top
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (loadingView != null && loadingView.getParent() == this && child != loadingView) {
            int loadingIndex = indexOfChild(loadingView);
            if (index < 0 || index > loadingIndex) {
                index = loadingIndex;
            }
        }
        super.addView(child, index, params);
    }

    /**
     * Shows only the children at the given indexes, e.g. show(0, 3) shows layer 3 over layer 0
     */
    public void show(int... indexes) {
        for (int i = 0; i < getChildCount(); i++) {
            boolean visible = false;
            for (int index : indexes) {
                if (index == i) {
                    visible = true;
                    break;
                }
            }
            getChildAt(i).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Sets the empty layer's text
     */
    public void setEmptyTextTop(String text) {
        tvEmptyTop.setText(text);
    }

    /**
     * Sets the empty layer's text and a clickable link below it that calls listener
     */
    public void setEmptyGo(String textTop, String textGo, final OnEmptyGoListener listener) {
        tvEmptyTop.setText(textTop);
        tvEmptyGo.setText(textGo);
        tvEmptyGo.setVisibility(VISIBLE);
        tvEmptyGo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmptyGo();
            }
        });
    }

    public interface OnEmptyGoListener {
        void onEmptyGo();
    }
}
