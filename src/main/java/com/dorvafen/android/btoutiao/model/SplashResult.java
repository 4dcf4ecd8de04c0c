/*
 * Holds an imageOpen string, an imageTime string and a list of SplashBean images, with plain
 * accessors.
 */
package com.dorvafen.android.btoutiao.model;

import java.util.List;

public class SplashResult {

    private String imageOpen;
    /**
     * imageTime is kept as a String, so any numeric use requires the caller to parse it. images is
     * null until set.
     */
    private String imageTime;
    private List<SplashBean> images;

    public String getImageOpen() {
        return imageOpen;
    }

    public void setImageOpen(String imageOpen) {
        this.imageOpen = imageOpen;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public List<SplashBean> getImages() {
        return images;
    }

    public void setImages(List<SplashBean> images) {
        this.images = images;
    }
}
