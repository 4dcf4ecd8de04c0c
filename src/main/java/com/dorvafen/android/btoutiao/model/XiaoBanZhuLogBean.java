/*
 * Holds one small moderator log entry: a title, its content and a time kept as text. Only a
 * reflective reader can fill the fields.
 */
package com.dorvafen.android.btoutiao.model;

public class XiaoBanZhuLogBean {
    private String title;
    private String content;
    /**
     * Epoch milliseconds as text.
     */
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
