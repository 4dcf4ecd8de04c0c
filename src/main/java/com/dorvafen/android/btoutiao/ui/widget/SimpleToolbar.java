/*
 * Custom toolbar that inflates its own title, menu, search and notice views into itself and binds
 * them with ButterKnife. Taps on search, notice or the personal area go to a single
 * OnToolBarClickCallBack as a resource string, so the listener tells the items apart by that text.
 * The notice badge is driven either by the static setNoticeNumber, which works on any TextView, or
 * by isShowNotice on this toolbar's own badge.
 */
package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvafen.android.btoutiao.R;

/**
 * 说明：简单 tool
 */
public class SimpleToolbar extends Toolbar {

    private View view;
    private Context context;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivMenu) ImageView ivMenu;
    @BindView(R.id.ivSearch) ImageView ivSearch;
    @BindView(R.id.tvNotice) TextView tvNotice;
    @BindView(R.id.viewNotice) RelativeLayout viewNotice;

    public SimpleToolbar(Context context) {
        this(context, null);
        this.context = context;
    }

    public SimpleToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
        this.context = context;
    }

    public SimpleToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing true attaches the inflated layout as a child of the toolbar; binding has to come
        // after inflation or the @BindView fields stay null.
        view = LayoutInflater.from(context).inflate(R.layout.layout_simple_toolbar, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * 设置显示的标题
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Zero hides the badge and any other number shows it, with the text capped at "99+": 5 shows
     * "5", 150 shows "99+". Being static, it can drive a badge outside this toolbar.
     */
    public static void setNoticeNumber(TextView tvNotice, int number){
        if(number == 0){
            tvNotice.setVisibility(GONE);
        } else {
            tvNotice.setVisibility(VISIBLE);
        }
        tvNotice.setText(number > 99 ? "99+": String.valueOf(number));
    }

    public void isShowNotice(boolean isShow){
        tvNotice.setVisibility(isShow ? VISIBLE : GONE);
    }

    @OnClick({R.id.ivSearch, R.id.viewNotice, R.id.viewPersonal})
    public void click(View view){
        // viewPersonal has no bound field; the OnClick binding alone wires it. Each branch does
        // nothing when no callback is set.
        switch (view.getId()){
            case R.id.ivSearch:
                if(onToolBarClickCallBack != null){
                    onToolBarClickCallBack.onToolBarItemClickCallBack(context.getString(R.string.search));
                }
                break;
            case R.id.viewNotice:
                if(onToolBarClickCallBack != null){
                    onToolBarClickCallBack.onToolBarItemClickCallBack(context.getString(R.string.notice));
                }
                break;
            case R.id.viewPersonal:
                if(onToolBarClickCallBack != null){
                    onToolBarClickCallBack.onToolBarItemClickCallBack(context.getString(R.string.menu));
                }
                break;
        }

    }

    //设置回调
    public void setOnToolBarClickCallBack(OnToolBarClickCallBack onToolBarClickCallBack) {
        this.onToolBarClickCallBack = onToolBarClickCallBack;
    }

    /**
     * Holds one listener; setting it again replaces the previous one.
     */
    public OnToolBarClickCallBack onToolBarClickCallBack;
    //对外提供接口
    public interface OnToolBarClickCallBack{
        void onToolBarItemClickCallBack(String title);
    }
}
