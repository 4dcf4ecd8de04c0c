package com.dorvafen.android.btoutiao.model;

/**
 * Latest app version (updateApp).
 */
public class UpdateAppResult {
    /**
     * Dotted version name, e.g. "1.2.3"; MainActivity drops the dots and compares
     * the numbers with the installed version.
     */
    private String versionCode;
    /**
     * APK path on the download host.
     */
    private String url;
    private String explain;
    /**
     * 0 optional update (the dialog can be closed), other values forced.
     */
    private int updateType;

    public String getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getExplain() {
        return explain;
    }

    public int getUpdateType() {
        return updateType;
    }
}
