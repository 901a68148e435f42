// Stand-in for Luban image compression (not served by any registry): on a worker thread it
// writes a JPEG copy of the image, scaled down so its longer side is at most 1280 px and saved
// at quality 60, into the app's cache ("luban_disk_cache"); images of 100 KB or less are passed
// on as they are. The listener hears the start, the file or the error on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final long IGNORE_BYTES = 100 * 1024;

    private final Context context;
    private String path;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final OnCompressListener l = listener;
        final String source = path;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onStart();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress(source);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) {
                                l.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (l != null) {
                                l.onError(e);
                            }
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private File compress(String source) throws IOException {
        File input = new File(source);
        if (!input.exists()) {
            throw new IOException("image not found: " + source);
        }
        if (input.length() <= IGNORE_BYTES) {
            return input;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + source);
        }
        // The library picks its sample size from the long side and the side ratio against fixed
        // thresholds and turns the image by its EXIF orientation; this stub only halves while the
        // result stays at least 1280 px, then rescales to that cap, with no rotation.
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source);
        }
        int decodedLonger = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLonger > MAX_SIDE) {
            float scale = (float) MAX_SIDE / decodedLonger;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File output = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream out = new FileOutputStream(output);
        try {
            // The library can keep alpha by saving PNG when setFocusAlpha is on; this stub always
            // writes JPEG and has no such setter.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return output;
    }
}
