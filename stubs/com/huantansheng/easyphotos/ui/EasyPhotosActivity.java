/* Stand-in for the unserved EasyPhotos (com.huantansheng.easyphotos.ui): a window-less activity that opens the system image
 * picker (plus the camera when a FileProvider is given), copies the chosen images to app files and returns them as
 * ArrayList<Photo> under EasyPhotos.RESULT_PHOTOS, written from this project's calls. Must be declared in the manifest. */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "easyphotos.count";
    public static final String EXTRA_CAMERA = "easyphotos.camera";
    public static final String EXTRA_AUTHORITY = "easyphotos.authority";

    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private int count;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        count = Math.max(1, getIntent().getIntExtra(EXTRA_COUNT, 1));
        if (savedInstanceState != null) {
            String saved = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = saved != null ? new File(saved) : null;
            return;
        }
        // Real EasyPhotos shows its own album grid, drawn through the ImageEngine given to
        // createAlbum; here the system picker does the choosing.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        Intent chooser = Intent.createChooser(pick, null);
        Intent camera = cameraIntent();
        if (camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    /** A camera capture into an app file, offered only when the given FileProvider authority is declared. */
    private Intent cameraIntent() {
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (!getIntent().getBooleanExtra(EXTRA_CAMERA, false) || authority == null
                || getPackageManager().resolveContentProvider(authority, 0) == null) {
            return null;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File dir = new File(getCacheDir(), "easyphotos");
            dir.mkdirs();
            cameraFile = File.createTempFile("IMG_", ".jpg", dir);
            Uri output = FileProvider.getUriForFile(this, authority, cameraFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
            capture.setClipData(ClipData.newRawUri("", output));
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return capture;
        } catch (IOException | IllegalArgumentException e) {
            cameraFile = null;
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The system picker takes no limit, so picks past count are dropped here: count 3
                // with 5 chosen returns the first 3. Real EasyPhotos stops the selection in its
                // own grid.
                for (int i = 0; i < clip.getItemCount() && uris.size() < count; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        final ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            photos.add(new Photo(cameraFile.getAbsolutePath()));
        }
        if (resultCode != RESULT_OK || (uris.isEmpty() && photos.isEmpty())) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Uri uri : uris) {
                    String path = toFile(uri);
                    if (path != null) {
                        // Only path is filled, whereas the library's Photo also carries the Uri,
                        // name, size and dimensions.
                        photos.add(new Photo(path));
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (photos.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /** The file path of a picked image: file: Uris as they are, content: Uris copied into the app's cache. */
    private String toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The library reports the gallery file's own path; this stub hands back a fresh copy for
        // every content: pick.
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        try {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            File out = File.createTempFile("IMG_", "." + (ext != null ? ext : "jpg"), dir);
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(out)) {
                if (in == null) {
                    return null;
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
