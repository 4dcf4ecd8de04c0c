// Stand-in for Luban (top.zibin.luban): image compression. On a background thread each loaded
// picture is either passed through (filter says no, or it is no bigger than ignoreBy KB) or
// scaled down (longest side at most 1280 px, EXIF rotation applied) and re-encoded into the target
// directory; the listener hears onStart, then onSuccess / onError, posted to the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context mContext;
    private final List<File> mFiles;
    private final int mIgnoreBy;
    private final String mTargetDir;
    private final CompressionPredicate mPredicate;
    private final OnCompressListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Luban(Builder builder) {
        mContext = builder.context;
        mFiles = builder.files;
        mIgnoreBy = builder.ignoreBy;
        mTargetDir = builder.targetDir;
        mPredicate = builder.predicate;
        mListener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        for (final File file : mFiles) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onStart();
                    }
                }
            });
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress(file);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onSuccess(result);
                                }
                            }
                        });
                    } catch (final IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mListener != null) {
                                    mListener.onError(e);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private File compress(File source) throws IOException {
        String path = source.getAbsolutePath();
        if (mPredicate != null && !mPredicate.apply(path)) {
            return source;
        }
        if (source.length() <= mIgnoreBy * 1024L) {
            return source;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        boolean png = "image/png".equals(options.outMimeType);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Here the sample size doubles while halving the long side still leaves it at 1280 px or
        // more, and a Matrix then scales the decoded bitmap down to 1280 px. The library instead
        // picks its sample size from its own thresholds on the long side and the aspect ratio, and
        // it applies no further scaling.
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }

        Matrix matrix = new Matrix();
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLong > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLong;
            matrix.postScale(scale, scale);
        }
        if (!png) {
            int degree = exifDegree(path);
            if (degree != 0) {
                matrix.postRotate(degree);
            }
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }

        boolean keepPng = png && bitmap.hasAlpha();
        File dir = TextUtils.isEmpty(mTargetDir) ? new File(mContext.getCacheDir(), "luban_disk_cache")
                : new File(mTargetDir);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000)
                + (keepPng ? ".png" : ".jpg"));
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(out);
        } catch (IOException e) {
            // The target directory cannot be written: the original is still a usable picture.
            bitmap.recycle();
            return source;
        }
        try {
            bitmap.compress(keepPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        if (out.length() == 0 || out.length() >= source.length()) {
            // Nothing was gained: the original is handed back.
            out.delete();
            return source;
        }
        return out;
    }

    private static int exifDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreBy = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        /** Files of at most {@code size} KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
