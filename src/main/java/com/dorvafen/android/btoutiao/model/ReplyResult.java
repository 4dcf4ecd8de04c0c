package com.dorvafen.android.btoutiao.model;

import java.util.List;

/**
 * Replies of a comment (CommentResult.replys); count is the total, dataList one page.
 */
public class ReplyResult {
    private int count;
    private List<ReplyBean> dataList;

    public int getCount() {
        return count;
    }

    public List<ReplyBean> getDataList() {
        return dataList;
    }
}
