// Stand-in for update_app (com.vector.update_app): what to download, where to, and with which
// downloader.
package com.vector.update_app;

public class UpdateAppBean {

    private String mApkFileUrl;
    private String mTargetPath;
    private String mNewVersion;
    private HttpManager mHttpManager;

    public void setApkFileUrl(String apkFileUrl) {
        mApkFileUrl = apkFileUrl;
    }

    public void setTargetPath(String targetPath) {
        mTargetPath = targetPath;
    }

    public void setNewVersion(String newVersion) {
        mNewVersion = newVersion;
    }

    public void setHttpManager(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    String getApkFileUrl() {
        return mApkFileUrl;
    }

    String getTargetPath() {
        return mTargetPath;
    }

    String getNewVersion() {
        return mNewVersion;
    }

    HttpManager getHttpManager() {
        return mHttpManager;
    }
}
