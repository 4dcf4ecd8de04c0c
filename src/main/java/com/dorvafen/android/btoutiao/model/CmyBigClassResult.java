/*
 * Holds one community category: its id, name, icon, explanation text and the number of communities
 * in it, each read through a getter; no setters are declared.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * A community category (cmyClassify).
 */
public class CmyBigClassResult {
    private int id;
    private String classifyName;
    private String classifyIcon;
    private String classifyExplan;
    /**
     * Number of communities in the category.
     */
    private int count;

    public int getId() {
        return id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public String getClassifyExplan() {
        return classifyExplan;
    }

    public int getCount() {
        return count;
    }
}
