/* Stand-in for the unserved EasyPhotos (com.huantansheng.easyphotos): entry point that builds an album request, written from this project's calls. */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {

    /** Intent extra holding the ArrayList<Photo> handed back to onActivityResult. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /** useWidth and the engine are accepted for the callers; the system picker shows the images itself. */
    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, showCamera);
    }
}
