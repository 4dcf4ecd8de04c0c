package com.dorvafen.android.btoutiao.ui.base;

/**
 * Lazy-loading Fragment for a ViewPager
 * <p>
 * initView runs once the view is built; onLoadData runs only the first time the page is visible,
 * so preloaded neighbour pages don't load data.
 */
public abstract class ViewPagerFragment extends BaseFragment {

    /**
     * Whether the view is initialized
     */
    private boolean isViewInit;
    /**
     * Whether the data has been loaded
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

    //Load data the first time the page is visible
    public abstract void onLoadData();
}
