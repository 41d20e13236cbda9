package com.valretra.imageloader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.valretra.brazilchat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads https:// and drawable://<resId> images into ImageViews on a small thread pool and shows them on the main thread.
public class ImageLoader {
    private static final String DRAWABLE_SCHEME = "drawable://";
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static ImageLoader instance;

    /**
     * Set only by init; while it is null, load throws NullPointerException, which the task catches
     * and treats as a failed load.
     */
    private Context context;
    /**
     * Main-looper handler: worker results reach the ImageView through it, and delayed loads are
     * scheduled on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Three worker threads, marked daemon so they do not keep the JVM from exiting.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "ImageLoader");
        thread.setDaemon(true);
        return thread;
    });
    // the decoded bitmaps, least recently used dropped beyond an eighth of the heap
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String uri, Bitmap bitmap) {
            // Weighs entries in bytes to match the byte-sized limit, e.g. a 100x100 ARGB_8888
            // bitmap counts 40000.
            return bitmap.getByteCount();
        }
    };
    // uri last asked for each view, so a recycled view only shows its latest image
    private final Map<ImageView, String> viewUris = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Must run before the first load; only the context is taken from the configuration.
     */
    public void init(ImageLoaderConfiguration configuration) {
        context = configuration.context;
    }

    public void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, new DisplayImageOptions.Builder().build());
    }

    /**
     * Call on the main thread, because it sets the view's image directly before any background
     * work starts.
     */
    public void displayImage(final String uri, final ImageView imageView, final DisplayImageOptions options) {
        if (imageView == null) {
            return;
        }
        // An empty uri cancels any pending request for the view by removing its entry, then shows
        // imageForEmptyUri or clears the image.
        if (uri == null || uri.isEmpty()) {
            viewUris.remove(imageView);
            if (options.imageForEmptyUri != 0) {
                imageView.setImageResource(options.imageForEmptyUri);
            } else {
                imageView.setImageDrawable(null);
            }
            return;
        }
        // Registered before the cache lookup, so a task queued earlier for this view sees a
        // different uri and gives up.
        viewUris.put(imageView, uri);
        // With cacheInMemory false the cache is neither read here nor written after the load.
        Bitmap cached = options.cacheInMemory ? memoryCache.get(uri) : null;
        if (cached != null) {
            show(cached, imageView, options);
            return;
        }
        // imageOnLoading takes precedence over resetViewBeforeLoading; with neither, the old
        // picture stays until the new one arrives.
        if (options.imageOnLoading != 0) {
            imageView.setImageResource(options.imageOnLoading);
        } else if (options.resetViewBeforeLoading) {
            imageView.setImageDrawable(null);
        }
        // Runs on a worker; the first check skips the download when the view moved on while the
        // task was queued or delayed.
        final Runnable task = () -> {
            if (!uri.equals(viewUris.get(imageView))) {
                return; // the view was given another image meanwhile
            }
            Bitmap bitmap = null;
            // Any exception, from network, resource id parsing or decoding, becomes a null bitmap
            // and so the fail image.
            try {
                bitmap = load(uri, options);
            } catch (Exception e) {
                bitmap = null;
            }
            // Cached even if the view has meanwhile moved on, so a later request for this uri is
            // served at once.
            if (bitmap != null && options.cacheInMemory) {
                memoryCache.put(uri, bitmap);
            }
            final Bitmap result = bitmap;
            handler.post(() -> {
                // Checked again on the main thread, because the view may have been reassigned
                // during the load.
                if (!uri.equals(viewUris.get(imageView))) {
                    return;
                }
                if (result != null) {
                    show(result, imageView, options);
                } else if (options.imageOnFail != 0) {
                    imageView.setImageResource(options.imageOnFail);
                }
            });
        };
        // The delay runs on the main handler and only then queues the task, so no worker is held
        // while waiting.
        if (options.delayBeforeLoading > 0) {
            handler.postDelayed(() -> executor.execute(task), options.delayBeforeLoading);
        } else {
            executor.execute(task);
        }
    }

    // photo code 1 = girl thumbnail, 2 = boy thumbnail (members without their own photo)
    public void DisplayImage2(int code, Context ctx, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Drops the view's pending request, so a load still running for it does not overwrite this
        // drawable.
        viewUris.remove(imageView);
        // Any code other than 1 gives the boy thumbnail, e.g. 0 or 3.
        int resId = code == 1 ? R.drawable.im_girl_thumb : R.drawable.im_boy_thumb;
        imageView.setImageDrawable(ctx.getResources().getDrawable(resId, ctx.getTheme()));
    }

    /**
     * Both callers run it on the main thread: the cache-hit path in displayImage and the posted
     * result step.
     */
    private void show(Bitmap bitmap, ImageView imageView, DisplayImageOptions options) {
        if (options.displayer != null) {
            options.displayer.display(bitmap, imageView);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Returns null on a non-200 status or undecodable data and throws on I/O or bad resource ids;
     * the task treats both as a failed load.
     */
    private Bitmap load(String uri, DisplayImageOptions options) throws Exception {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = options.bitmapConfig;
        // Resource images skip the disk and network steps, and bitmapConfig is not applied to
        // them.
        if (uri.startsWith(DRAWABLE_SCHEME)) {
            int resId = Integer.parseInt(uri.substring(DRAWABLE_SCHEME.length()));
            return drawableToBitmap(context.getResources().getDrawable(resId, null));
        }
        // The file is named by uri.hashCode() inside cacheDir/imageloader, e.g. a hash of -42
        // gives the file -42.
        File file = new File(new File(context.getCacheDir(), "imageloader"), String.valueOf(uri.hashCode()));
        // A cached file is decoded without a request; with cacheOnDisk false the file is neither
        // read nor written.
        if (options.cacheOnDisk && file.exists()) {
            return BitmapFactory.decodeFile(file.getPath(), decodeOptions);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
        // 5 s to connect and 20 s between reads; a timeout throws and ends as a failed load.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                // Without disk caching the stream is decoded directly and nothing is written.
                if (!options.cacheOnDisk) {
                    return BitmapFactory.decodeStream(in, null, decodeOptions);
                }
                file.getParentFile().mkdirs();
                // Downloads into a temporary .part file and renames it only after the copy
                // completes, so a download cut short leaves only the .part file, not a truncated
                // file under the final name.
                File part = File.createTempFile("img", ".part", file.getParentFile());
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
                part.renameTo(file);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decodeOptions);
                // Bytes that do not decode are removed, so the next request downloads again
                // instead of reusing them.
                if (bitmap == null) {
                    file.delete();
                }
                return bitmap;
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is and then goes into the memory cache.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1 and are drawn at 1x1, which keeps
        // createBitmap from being given a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
