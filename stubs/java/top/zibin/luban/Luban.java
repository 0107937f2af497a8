// Stand-in for top.zibin.luban.Luban (image compressor, not served here): decodes the image with a
// sample size chosen from its dimensions (Luban's rule) and writes it again as a JPEG of quality 60,
// unless it is below the ignoreBy size or the filter refuses it. launch() works on a background
// thread and reports on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    private final Builder builder;

    private Luban(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            main.post(() -> {
                if (builder.compressListener != null) {
                    builder.compressListener.onStart();
                }
            });
            try {
                final File result = compress(builder.path);
                main.post(() -> {
                    if (builder.compressListener != null) {
                        builder.compressListener.onSuccess(result);
                    }
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (builder.compressListener != null) {
                        builder.compressListener.onError(e);
                    }
                });
            }
        }).start();
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        if ((builder.predicate != null && !builder.predicate.apply(path)) || source.length() <= builder.ignoreSize * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = computeSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + path);
        }
        File target = targetFile(path);
        try (FileOutputStream out = new FileOutputStream(target)) {
            // This stub always writes a JPEG without EXIF rotation, while Luban turns JPEGs by
            // their orientation and writes PNG when setFocusAlpha is on.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    /** Luban's sample size: about 1 for images up to 1664 px on the long side, more above. */
    private static int computeSize(int width, int height) {
        width = width % 2 == 1 ? width + 1 : width;
        height = height % 2 == 1 ? height + 1 : height;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        if (longSide == 0) {
            return 1;
        }
        float scale = (float) shortSide / longSide;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide < 1664) {
                return 1;
            } else if (longSide < 4990) {
                return 2;
            } else if (longSide < 10240) {
                return 4;
            }
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else if (scale <= 0.5625 && scale > 0.5) {
            return longSide / 1280 == 0 ? 1 : longSide / 1280;
        }
        return (int) Math.ceil(longSide / (1280.0 / scale));
    }

    private File targetFile(String path) {
        String dir = builder.targetDir;
        if (TextUtils.isEmpty(dir)) {
            dir = new File(builder.context.getCacheDir(), "luban_disk_cache").getAbsolutePath();
        }
        File directory = new File(dir);
        directory.mkdirs();
        String name = builder.renameListener != null ? builder.renameListener.rename(path) : null;
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg";
        }
        return new File(directory, name);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private String targetDir;
        private int ignoreSize = 100;
        private CompressionPredicate predicate;
        private OnCompressListener compressListener;
        private OnRenameListener renameListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            // Each load replaces the path, so one launch compresses one image; Luban queues every
            // loaded path and reports each one.
            this.path = path;
            return this;
        }

        /** Images of at most this many KB are left as they are. */
        public Builder ignoreBy(int size) {
            this.ignoreSize = size;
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
            this.compressListener = listener;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public void launch() {
            new Luban(this).launch();
        }
    }
}
