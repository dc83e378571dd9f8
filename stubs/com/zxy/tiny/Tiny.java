/* Stand-in for the unserved Tiny (com.zxy.tiny): compresses a bitmap by scaling it to at most 1280 px on its long side and
 * re-encoding it as JPEG, written from this project's calls. */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public BitmapSource source(Bitmap bitmap) {
        return new BitmapSource(bitmap);
    }

    public static final class BitmapSource {
        private final Bitmap bitmap;

        BitmapSource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BitmapCompressor asBitmap() {
            return new BitmapCompressor(bitmap);
        }
    }

    public static final class BitmapCompressor {
        private final Bitmap bitmap;

        BitmapCompressor(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Compresses on the calling thread; success is false when there was nothing to compress or decoding failed. */
        public BitmapResult compressSync() {
            BitmapResult result = new BitmapResult();
            if (bitmap == null || bitmap.isRecycled()) {
                return result;
            }
            Bitmap scaled = bitmap;
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longSide > MAX_SIDE) {
                float scale = MAX_SIDE / (float) longSide;
                scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            byte[] bytes = out.toByteArray();
            result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            result.success = result.bitmap != null;
            return result;
        }
    }

    public static final class BitmapResult {
        public boolean success;
        public Bitmap bitmap;
    }
}
