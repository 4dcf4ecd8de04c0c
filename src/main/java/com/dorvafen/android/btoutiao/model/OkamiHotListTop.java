package com.dorvafen.android.btoutiao.model;

/**
 * Head of a collection page (OkamiHotListResult.collectionTopicPostVO).
 */
public class OkamiHotListTop {
    private int id;
    private String collectionTitle;
    private String collectionInfo;
    /**
     * Cover image path.
     */
    private String fileName;
    /**
     * Share URL of the collection.
     */
    private String link;

    public int getId() {
        return id;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public String getCollectionInfo() {
        return collectionInfo;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLink() {
        return link;
    }
}
