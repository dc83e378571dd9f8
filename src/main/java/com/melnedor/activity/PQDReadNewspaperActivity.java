/*
 * Newspaper tab: reuses the detail web screen with a fixed newspaper address and replaces its back
 * handling with press-twice-to-exit.
 */
package com.melnedor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.melnedor.activity.constant.PQDInterFaceConstant;
import com.melnedor.activity.utils.PQDActivityManager;

/**
 * 看报纸 tab：打开报纸首页，页面里的链接由PQDReadNewspaperDetailActivity打开
 */
public class PQDReadNewspaperActivity extends PQDReadNewspaperDetailActivity {

	/** 报纸首页地址 */
	private static final String NEWSPAPER_URL = PQDInterFaceConstant.root + "page/newspaper";

	// 再次点击时间校验
	private long mExitTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 父类从intent的"URL"读取要打开的地址
		getIntent().putExtra("URL", NEWSPAPER_URL);
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_BACK:
			// Example: two presses 1.5 s apart exit the app; a press 2.5 s after the last shows
			// the toast again and restarts the 2 s window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {// 两次按键间隔大于2000毫秒不退出
				Toast.makeText(this, "再按一次狠心退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				// The static tab reference is cleared before PQDActivityManager exits the app.
				PQDTabHostActivity.tabActivity = null;
				PQDActivityManager.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
