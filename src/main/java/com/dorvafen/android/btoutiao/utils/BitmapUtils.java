package com.dorvafen.android.btoutiao.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

    /**
     * 按 JPEG 质量压缩：从 quality 开始，每次降 10，直到不超过 maxSizeKb 或质量降到 10，返回压缩后解码出的图片
     *
     * @param image     原图
     * @param maxSizeKb 目标大小（KB）
     * @param quality   起始压缩质量（0-100）
     */
    public static Bitmap compressImage(Bitmap image, int maxSizeKb, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 把图片以 JPEG 存到公共图片目录下的 btoutiao 文件夹，并通知系统图库收录
     *
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "btoutiao");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            if (!ok) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知图库扫描新文件
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
