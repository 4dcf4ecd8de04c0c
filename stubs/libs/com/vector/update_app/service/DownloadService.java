// Stand-in for update_app (com.vector.update_app): holds the download callback type. The download
// itself runs in UpdateAppManager through the app's HttpManager; no Service is started.
package com.vector.update_app.service;

import java.io.File;

public final class DownloadService {

    private DownloadService() {
    }

    /** Every method is called on the main thread. */
    public interface DownloadCallback {

        void onStart();

        /** {@code progress} from 0 to 1. */
        void onProgress(float progress, long totalSize);

        /** Called once with the file size, before the first onProgress. */
        void setMax(long totalSize);

        /** The file is downloaded; return true to go on to installing it. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Return false to let the library open the system installer for the file. */
        boolean onInstallAppAndAppOnForeground(File file);
    }
}
