package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * ImageView that loads a picture from a url (with Glide). The picture pages call setImageUrl from
 * their save button, so the loaded picture is also saved to the photo album, with a toast telling
 * whether that worked.
 */
public class PQDNetImageView extends ImageView {

	public PQDNetImageView(Context context) {
		super(context);
	}

	public PQDNetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url, final Context context) {
		Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
				setImageBitmap(resource);
				saveToAlbum(context, resource, url);
			}

			@Override
			public void onLoadFailed(Drawable errorDrawable) {
				Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onLoadCleared(Drawable placeholder) {
				setImageDrawable(placeholder);
			}
		});
	}

	private static void saveToAlbum(Context context, Bitmap bitmap, String url) {
		String saved = null;
		try {
			String name = url.substring(url.lastIndexOf('/') + 1);
			saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(context, saved != null ? "保存至相册成功" : "图片保存失败", Toast.LENGTH_SHORT).show();
	}
}
