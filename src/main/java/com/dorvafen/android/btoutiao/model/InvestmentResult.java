package com.dorvafen.android.btoutiao.model;

public class InvestmentResult {
    private String title1;
    private String title2;
    private String link;
    /**
     * Only entries with isshow true get their two texts filled in by the adapter.
     */
    private boolean isshow;

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getLink() {
        return link;
    }

    public boolean isIsshow() {
        return isshow;
    }
}
