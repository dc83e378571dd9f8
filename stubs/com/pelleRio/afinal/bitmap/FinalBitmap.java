/* Stand-in for the unserved aFinal FinalBitmap (com.pelleRio.afinal.bitmap): loads image URLs into views by handing them to Glide, written from this project's calls. */
package com.pelleRio.afinal.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loader of the old screens. display() loads a URL into an ImageView (its image) or into
 * any other View (its background). Loading, memory and disk caching are Glide's: its cache and
 * thread pool are shared by the whole app, so the disk cache path/size and thread count set here
 * are accepted but do not change them. Each instance keeps its own loading image.
 */
public class FinalBitmap {

    private final Context context;
    private int loadingImageRes;
    private Drawable loadingImage;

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

    /** Accepted only: images are cached in Glide's app-wide disk cache. */
    public FinalBitmap configDiskCachePath(String path) {
        return this;
    }

    /** Accepted only: images are cached in Glide's app-wide disk cache. */
    public FinalBitmap configDiskCacheSize(int size) {
        return this;
    }

    /** Accepted only: images are loaded on Glide's app-wide thread pool. */
    public FinalBitmap configBitmapLoadThreadSize(int size) {
        return this;
    }

    public void display(View view, String url) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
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
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }

    /** Empties the image disk cache on a background thread. */
    public void clearDiskCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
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
