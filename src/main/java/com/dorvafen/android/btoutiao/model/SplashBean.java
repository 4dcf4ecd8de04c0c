package com.dorvafen.android.btoutiao.model;

/**
 * A splash image (SplashResult.images, startInfo).
 */
public class SplashBean {
    private String imageLink;
    /**
     * "0" marks the single opening image; other values are banner pages.
     */
    private String sort;
    private int jumpType;
    private String jumpLink;

    public String getImageLink() {
        return imageLink;
    }

    public String getSort() {
        return sort;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
