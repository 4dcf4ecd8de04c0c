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
 * 多状态容器：按子 View 的序号切换显示哪几层，show(...) 中列出的序号可见，其余隐藏。
 * <p>
 * 布局中写在本容器里的子 View 排在最前面；加载完布局后容器在其后自带三层：空数据层、错误层、
 * 加载层。加载层始终在最后（最上面），之后再 addView 的内容都插在加载层之前。因此：
 * <ul>
 * <li>布局里包着一个内容 View 时：0 内容，1 空数据，2 错误，3 加载中；</li>
 * <li>布局里没有子 View、内容之后才 addView 时（BaseUiActivity）：0 空数据，1 错误，2 内容，3 加载中。</li>
 * </ul>
 * 刚创建时三层自带的都隐藏，只显示内容。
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
        // 代码创建（非布局加载）时没有 onFinishInflate，直接加上三层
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
     * 依次加上空数据层、错误层、加载层（加载层最后加，所以前两层不会被插到它前面）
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
     * 加载层加上以后，新加入的 View 插在加载层之前，使加载层保持在最上面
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
     * 只显示给定序号的子 View，其余隐藏，例如 show(0, 3) 显示第 0 层并在其上显示第 3 层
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
     * 设置空数据层的提示文字
     */
    public void setEmptyTextTop(String text) {
        tvEmptyTop.setText(text);
    }

    /**
     * 设置空数据层的提示文字和其下可点击的引导文字，点击引导文字回调 listener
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
