/*
 * Web tab screen built on PQDProgressBarWebActivity. It tints the inherited title bar with the
 * configured primary colour, makes the on-screen back button step back through the web history,
 * and turns the hardware back key into a double-press exit of the whole app.
 */
package com.melnedor.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.melnedor.activity.application.PQDApplication;
import com.melnedor.activity.utils.PQDActivityManager;

/**
 * 显示内容的activity
 * 
 * 
 */

public class PQDTabModuleWebActivity extends PQDProgressBarWebActivity {

	// 再次点击时间校验
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inherited application field is filled here only if the superclass left it null.
		if (application == null) {
			application = (PQDApplication) this.getApplicationContext();
		}
		// Without a UI config, missing colours or a primary colour that parseColor cannot parse,
		// the title bar keeps its layout colour.
		if (application.getStartUpRoot() != null && application.getStartUpRoot().getData()!=null && application.getStartUpRoot().getData().getUi_config() != null) {
			try {
				int fillColor = Color.parseColor(application.getStartUpRoot().getData().getUi_config().getColors().getPrimary());
				if (title_panel != null) {
					title_panel.setBackgroundColor(fillColor);
				}
			} catch (RuntimeException e) {
			}
		}

		webview_back_icon.setBackgroundResource(R.drawable.bottom_back_white);

		// The button always pauses the web view, but only goes back when there is history; on the
		// first page it just pauses.
		webview_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				common_webview.onPause();
				if (common_webview.canGoBack()) {
					common_webview.goBack();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			// mExitTime starts at 0, so the first press always shows the toast. Example: a press
			// at t and another at t+1500 exits; a second press at t+2500 shows the toast again and
			// restarts the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出   
				Toast.makeText(this, "再按一次狠心退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				// Clears the static tab host reference before the activity manager's exit runs.
				PQDTabHostActivity.tabActivity=null;
				PQDActivityManager.getInstance().exit();
				System.gc();
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the menu and back keys, so the default back handling never
		// finishes this tab by itself.
		return true;
	}
}
