package com.dorvafen.android.btoutiao.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import java.util.ArrayList;

/**
 * 首页底部标签栏
 * <p>
 * Used like FragmentTabHost (setup, then addTab), but switching tabs only hides and shows the
 * fragments, so pages keep their views. A tab's fragment is created on first selection.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;
    /**
     * Fragment transactions are committed only while attached to the window
     */
    private boolean attached;

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * TabHost needs a content view per tab; the real content is a fragment, so this is empty
     */
    static class DummyTabFactory implements TabContentFactory {
        private final Context context;

        DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTabHost(Context context) {
        super(context, null);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param containerId id of the fragment container in the Activity layout
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        ensureHierarchy(context);
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    /**
     * Adds the TabWidget (@android:id/tabs) or @android:id/tabcontent if the layout lacks them
     */
    private void ensureHierarchy(Context context) {
        if (findViewById(android.R.id.tabs) == null) {
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            addView(ll, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            ll.addView(tw, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0));

            if (findViewById(android.R.id.tabcontent) == null) {
                FrameLayout fl = new FrameLayout(context);
                fl.setId(android.R.id.tabcontent);
                ll.addView(fl, new LinearLayout.LayoutParams(0, 0, 0));
            }
        } else if (findViewById(android.R.id.tabcontent) == null) {
            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            addView(fl, new FrameLayout.LayoutParams(0, 0));
        }
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        onTabChangeListener = l;
    }

    /**
     * Adds a tab
     *
     * @param clss fragment class shown by this tab
     * @param args fragment arguments, may be null
     */
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new DummyTabFactory(context));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        if (attached) {
            // After a restore the fragment may already exist; hide it until its tab is selected
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(info.fragment);
                ft.commitAllowingStateLoss();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        // Hide existing fragments of all but the current tab
        for (TabInfo tab : tabs) {
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isHidden()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.hide(tab.fragment);
                }
            }
        }
        attached = true;
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                // May be triggered by an event in the background; don't throw if state is saved
                ft.commitAllowingStateLoss();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                newTab = tab;
                break;
            }
        }
        if (lastTab != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (lastTab != null && lastTab.fragment != null) {
                ft.hide(lastTab.fragment);
            }
            if (newTab != null) {
                if (newTab.fragment == null) {
                    newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
                    ft.add(containerId, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }
            lastTab = newTab;
        }
        return ft;
    }
}
