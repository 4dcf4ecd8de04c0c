package com.dorvafen.android.btoutiao.model;

/**
 * A row of the mixed search list: type 1 user, 2 community, anything else post.
 */
public class ZongHeResult {
    private int type;
    private boolean showTitle;

    public int getType() {
        return type;
    }

    public boolean isShowTitle() {
        return showTitle;
    }
}
