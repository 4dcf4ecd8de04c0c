package com.dorvafen.android.btoutiao.ui.base;

/**
 * ViewPager 中的懒加载 Fragment
 * <p>
 * 视图建好后先调 initView；onLoadData 只在页面第一次对用户可见时调一次（ViewPager 通过
 * setUserVisibleHint 告知哪一页是当前页，预加载的相邻页不会加载数据）。
 */
public abstract class ViewPagerFragment extends BaseFragment {

    /**
     * 视图是否已初始化
     */
    private boolean isViewInit;
    /**
     * 数据是否已加载过
     */
    private boolean isDataLoaded;

    @Override
    protected void initDataAndView() {
        initView();
        isViewInit = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (isViewInit && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            onLoadData();
        }
    }

    //初始化视图
    protected abstract void initView();

    //第一次可见时加载数据
    public abstract void onLoadData();
}
