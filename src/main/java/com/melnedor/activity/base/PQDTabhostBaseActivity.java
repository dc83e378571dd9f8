/*
 * Base activity for the tab screens: it removes the window title and makes back a two-press exit,
 * while the menu key is consumed and does nothing.
 */
package com.melnedor.activity.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.PQDActivityManager;
import com.pelleRio.afinal.activity.FinalActivity;

public class PQDTabhostBaseActivity extends FinalActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏ActionBar
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}





	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// mExitTime starts at 0, so the first back press always shows the toast. A second
				// press within 2000 ms, for example at 1500 ms, calls exit() instead.
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					Toast.makeText(
							this,
							"再按一次狠心退出"
									+ this.getResources().getString(
									R.string.app_name), Toast.LENGTH_SHORT)
							.show();
					mExitTime = System.currentTimeMillis();

				} else {

					PQDActivityManager.getInstance().exit();

				}
				return true;
			case KeyEvent.KEYCODE_MENU:

				return true;
		}

		return super.onKeyDown(keyCode, event);
	}


}
