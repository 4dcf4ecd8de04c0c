/*
 * Pairs an icon array with a name array for one dialog. The setters keep the arrays themselves, so
 * both must be set with equal length, and later changes by the caller show through.
 */
package com.dorvafen.android.btoutiao.model;

/**
 * Icons and names of MoreOperationDialog, matched by index.
 */
public class MoreOperationData {
    private int[] icons;
    private String[] names;

    public int[] getIcons() {
        return icons;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
