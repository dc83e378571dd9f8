/*
 * Opens the system content picker for one or more images and copies each chosen image into a
 * private cache folder. The copies' paths are appended to the shared Bimp.drr list before the
 * screen closes. Copying runs in CopyPicTask off the main thread, and the list changes only in
 * onPostExecute. Bimp.drr plus the new copies is capped at MAX_PICTURE.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.melnedor.activity.utils.Bimp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片：用系统的图片选择器选图，复制到本地后把路径加到Bimp.drr，发布界面回来时加载显示
 */
public class PQDTestPicActivity extends Activity {

	private static final int CHOOSE_PICTURE = 1;
	/** 最多选择的图片数量，和拍照一样 */
	private static final int MAX_PICTURE = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// On recreation the picker has already been launched, so it is not started again; its
		// result still arrives in onActivityResult.
		if (savedInstanceState != null) {
			return;
		}
		// 新的发布还没有选择图片时，清掉上次复制的图片
		if (Bimp.drr.isEmpty()) {
			// Deleting only when Bimp.drr is empty keeps the files that existing entries in the
			// list still point to.
			File[] files = getPickDir().listFiles();
			if (files != null) {
				for (File file : files) {
					file.delete();
				}
			}
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		try {
			// If no app handles ACTION_GET_CONTENT, the screen shows a toast and closes.
			startActivityForResult(intent, CHOOSE_PICTURE);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled, empty or unrelated results close the screen and leave the list untouched.
		if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		List<Uri> uris = new ArrayList<Uri>();
		ClipData clip = data.getClipData();
		// Several picked images arrive as ClipData and a single one in getData. If neither is
		// present, the task runs with no URIs and just closes the screen.
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++) {
				uris.add(clip.getItemAt(i).getUri());
			}
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		new CopyPicTask(uris).execute();
	}

	/** 复制的图片放在缓存目录里，文件名要带扩展名（发布界面按文件名保存压缩图） */
	private File getPickDir() {
		File dir = new File(getCacheDir(), "pick");
		dir.mkdirs();
		return dir;
	}

	/** 在后台把选中的图片复制到本地文件，完成后加到Bimp.drr并关闭 */
	class CopyPicTask extends AsyncTask<Void, Void, List<String>> {
		List<Uri> uris;
		boolean tooMany = false;

		CopyPicTask(List<Uri> uris) {
			this.uris = uris;
		}

		@Override
		protected List<String> doInBackground(Void... params) {
			List<String> paths = new ArrayList<String>();
			File dir = getPickDir();
			for (int i = 0; i < uris.size(); i++) {
				// Copying stops once the list plus this batch reaches MAX_PICTURE. Example: with 7
				// already in Bimp.drr and 4 picked, 2 are copied, then 7+2=9 sets tooMany and the
				// rest are skipped.
				if (Bimp.drr.size() + paths.size() >= MAX_PICTURE) {
					tooMany = true;
					break;
				}
				// The loop index keeps file names distinct within a batch copied in the same
				// millisecond.
				File file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
				InputStream in = null;
				OutputStream out = null;
				try {
					in = getContentResolver().openInputStream(uris.get(i));
					out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
					paths.add(file.getPath());
				} catch (Exception e) {
					e.printStackTrace();
					// A failed copy deletes its partial file and skips that image without setting
					// tooMany.
					file.delete();
				} finally {
					try {
						if (in != null) {
							in.close();
						}
						if (out != null) {
							out.close();
						}
					} catch (Exception e) {
					}
				}
			}
			return paths;
		}

		@Override
		protected void onPostExecute(List<String> paths) {
			// This runs on the main thread, so Bimp.drr is appended there and nowhere else in this
			// class.
			Bimp.drr.addAll(paths);
			if (tooMany) {
				Toast.makeText(PQDTestPicActivity.this, "最多选择" + MAX_PICTURE + "张图片", Toast.LENGTH_SHORT).show();
			}
			finish();
		}
	}
}
