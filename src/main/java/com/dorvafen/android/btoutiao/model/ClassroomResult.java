package com.dorvafen.android.btoutiao.model;

public class ClassroomResult {
    private String title;
    /**
     * HTML shown by the web page screen.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
