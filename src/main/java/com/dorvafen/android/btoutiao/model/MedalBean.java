package com.dorvafen.android.btoutiao.model;

import java.io.Serializable;

/**
 * A medal (of a community, or held by a user). Serializable because UserInfo holds a list of
 * them.
 */
public class MedalBean implements Serializable {
    private int id;
    private String medalName;
    private String medalImageUrl;
    /**
     * Image of the medal not yet lit.
     */
    private String medalGrayImageUrl;
    /**
     * How to light the medal up.
     */
    private String lightUpExplain;

    public int getId() {
        return id;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalImageUrl() {
        return medalImageUrl;
    }

    public String getMedalGrayImageUrl() {
        return medalGrayImageUrl;
    }

    public String getLightUpExplain() {
        return lightUpExplain;
    }
}
