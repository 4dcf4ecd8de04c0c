package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

/**
 * A banner of the home page or of a community. Serializable because BannerManageActivity
 * hands it to BannerEditActivity as an Intent extra.
 */
public class BannerResult implements Serializable {
    private int id;
    private String title;
    /**
     * Path relative to the image host.
     */
    private String imageUrl;
    /**
     * 1 app screen, 2 web link, 3 in-app link, 5 sign-in / invite page, 6 web link
     * with the user id (see CommunityDetailActivity).
     */
    private int linkType;
    /**
     * The target of the jump; its meaning depends on linkType.
     */
    private String linkUrl;
    private int sectionId;
    private int sort;
    private boolean showed;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getSort() {
        return sort;
    }

    public boolean isShowed() {
        return showed;
    }
}
