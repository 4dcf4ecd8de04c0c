/*
 * Compresses one image file with the Luban library and reports the outcome through an optional
 * CompressionSuccess callback, which must be set beforehand with setCompressionSuccess. Each call
 * writes into a new directory under external storage named by the current time in milliseconds.
 */
package com.dorvafen.android.btoutiao.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.commonlib.utils.L;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressionUtils {

    private CompressionSuccess compressionSuccess;

    public void compressionPic(Context context, String photo) {

        Luban.with(context)

                .load(new File(photo))

                .ignoreBy(400)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false excludes empty paths and GIFs from compression; the
                        // extension match ignores case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        if (compressionSuccess != null) compressionSuccess.loading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // complete() is called before compressSuccess, so the loading state ends
                        // before the result path and file are delivered.
                        if (compressionSuccess != null) {
                            compressionSuccess.complete();
                            compressionSuccess.compressSuccess(file.getPath(), file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only call complete(), so the caller gets neither compressSuccess
                        // nor any error detail.
                        if (compressionSuccess != null) compressionSuccess.complete();
                    }

                }).launch();    //启动压缩
    }


    private String getPath() {
        // The folder is named by System.currentTimeMillis(), so each call gets its own directory.
        // The result of mkdirs is ignored, so the path is returned even if the directory already
        // existed or could not be created.
        String path = Environment.getExternalStorageDirectory() + "/btoutiao/image/" +
                System.currentTimeMillis() + "/";
        L.e("path == " + path);
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }


    public void setCompressionSuccess(CompressionSuccess compressionSuccess) {
        this.compressionSuccess = compressionSuccess;
    }

    public interface CompressionSuccess extends ServiceCallback {
        void compressSuccess(String path, File file);
    }
}
