/*
 * Adapts Glide to EasyPhotos' ImageEngine, loading a URI into an ImageView as a normal image, as a
 * still bitmap or as an animated GIF. Each of these uses the background color both while loading
 * and on error. getCacheBitmap instead blocks until a bitmap of the requested size is decoded. The
 * engine is shared through a lazily created singleton.
 */
package com.melnedor.activity.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.melnedor.activity.R;

/**
 * 图片处理工具
 */
public class Glide4Engine implements ImageEngine {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static Glide4Engine instance = null;

    /**
     * 双检锁单例
     */
    public static Glide4Engine getInstance() {
        if (instance == null) {
            synchronized (Glide4Engine.class) {
                if (instance == null) {
                    instance = new Glide4Engine();
                }
            }

        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .load(uri)
                .error(R.color.background)
                .placeholder(R.color.background)
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri uri, ImageView imageView) {
        // asBitmap decodes only the first frame, so a GIF shows as a still picture.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .error(R.color.background)
                .placeholder(R.color.background)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri uri, ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .error(R.color.background)
                .placeholder(R.color.background)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // get() blocks the calling thread until decoding finishes, so Glide requires this to run
        // off the main thread; load failures surface as the thrown exception.
        return Glide.with(context)
                .asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }


}
