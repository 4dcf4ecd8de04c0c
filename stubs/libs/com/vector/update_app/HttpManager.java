// Stand-in for update_app (com.vector.update_app): the downloader the app plugs in
// (utils.UpdateAppHttpUtil). Its callbacks may come on any thread; UpdateAppManager moves them to
// the main thread.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /** Downloads {@code url} into the file {@code path}/{@code fileName}. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface FileCallback {

        /** The download is about to start. */
        void onBefore();

        /** {@code progress} from 0 to 1 of {@code total} bytes (total -1 when unknown). */
        void onProgress(float progress, long total);

        void onError(String error);

        /** The whole file is written. */
        void onResponse(File file);
    }
}
