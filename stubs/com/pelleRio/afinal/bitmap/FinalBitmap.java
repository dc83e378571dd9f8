/* Stand-in for the unserved aFinal FinalBitmap (com.pelleRio.afinal.bitmap): loads image URLs into views by handing them to Glide,
   keeping each loaded image file under the configured disk cache path; written from this project's calls. */
package com.pelleRio.afinal.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Image loader of the old screens. display() loads a URL into an ImageView (its image) or into
 * any other View (its background). With a disk cache path set, each image is downloaded once into a
 * file under that path and shown from there; without one, Glide's app-wide cache is used. Decoding
 * and memory caching are Glide's; the cache size and thread count set here are accepted but do not
 * change them. Each instance keeps its own loading image and disk cache path.
 */
public class FinalBitmap {

    /**
     * File downloads use these three threads, shared by every instance; configBitmapLoadThreadSize
     * does not change the count.
     */
    private static final ExecutorService DOWNLOADS = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The URL that each view waits for, so a recycled row shows only its latest image. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();
    private int loadingImageRes;
    private Drawable loadingImage;
    private String diskCachePath;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /** Image shown while loading (and kept when the load fails). */
    public FinalBitmap configLoadingImage(int resId) {
        loadingImageRes = resId;
        loadingImage = null;
        return this;
    }

    /** Image shown while loading; null shows none. */
    public FinalBitmap configLoadingImage(Bitmap bitmap) {
        loadingImageRes = 0;
        loadingImage = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        return this;
    }

    /** The folder that keeps the loaded image files. */
    public FinalBitmap configDiskCachePath(String path) {
        diskCachePath = path;
        return this;
    }

    /** Accepted only: the cache folder is not trimmed. */
    public FinalBitmap configDiskCacheSize(int size) {
        return this;
    }

    /** Accepted only: images are loaded on Glide's app-wide thread pool. */
    public FinalBitmap configBitmapLoadThreadSize(int size) {
        return this;
    }

    public void display(final View view, final String url) {
        final String path = diskCachePath;
        if (path == null || url == null || !url.startsWith("http")) {
            show(view, url);
            return;
        }
        final File file = new File(path, Integer.toHexString(url.hashCode()));
        synchronized (pending) {
            pending.put(view, url);
        }
        if (file.isFile()) {
            show(view, file);
            return;
        }
        show(view, null);
        DOWNLOADS.execute(new Runnable() {
            @Override
            public void run() {
                download(url, file);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            if (!url.equals(pending.get(view))) {
                                return;
                            }
                        }
                        show(view, file.isFile() ? file : url);
                    }
                });
            }
        });
    }

    /** Saves the image at url as file; the file appears only once complete. */
    private static void download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful()) {
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
                part.renameTo(file);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            part.delete();
        }
    }

    private void show(View view, Object model) {
        RequestBuilder<Drawable> request = Glide.with(context).load(model);
        if (model instanceof File) {
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (loadingImageRes != 0) {
            request = request.placeholder(loadingImageRes);
        } else if (loadingImage != null) {
            request = request.placeholder(loadingImage);
        }
        if (view instanceof ImageView) {
            request.into((ImageView) view);
        } else {
            request.into(new BackgroundTarget(view));
        }
    }

    /** Holds (true) or resumes (false) pending loads, e.g. while a list is dragged. */
    public void pauseWork(boolean pause) {
        if (pause) {
            // Glide.with on the application context returns one shared request manager, so this
            // holds the loads of every FinalBitmap, not only this one's.
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }

    /** Empties the image disk cache (the configured folder, else Glide's) on a background thread. */
    public void clearDiskCache() {
        final String path = diskCachePath;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (path == null) {
                    Glide.get(context).clearDiskCache();
                    return;
                }
                File[] files = new File(path).listFiles();
                if (files != null) {
                    for (File f : files) {
                        f.delete();
                    }
                }
            }
        }).start();
    }

    /** Shows the loading image, the loaded image or the failure image as the view's background. */
    private static class BackgroundTarget extends CustomViewTarget<View, Drawable> {

        BackgroundTarget(View view) {
            super(view);
        }

        @Override
        protected void onResourceLoading(Drawable placeholder) {
            view.setBackground(placeholder);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            view.setBackground(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            view.setBackground(errorDrawable);
        }

        @Override
        protected void onResourceCleared(Drawable placeholder) {
            view.setBackground(placeholder);
        }
    }
}
