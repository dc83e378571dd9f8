/*
 * Base activity that sets up the sliding side menu: after the parent onCreate it installs the menu
 * layout behind the content, then sets the shadow width and drawable, the behind offset, a fade
 * degree of 0.35 and the touch mode.
 */
package com.melnedor.activity.base;

import android.os.Bundle;

import com.melnedor.activity.R;
import com.qdxwView.slidingmenu.lib.SlidingMenu;
import com.qdxwView.slidingmenu.lib.app.SlidingFragmentActivity;

public class PQDBaseSlidingFragmentActivity extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 設置內容
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.activity_base_sliding_fragment_layout);

		// 初始化 滑動菜單
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.activity_base_sliding_fragment_layout_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.activity_base_sliding_fragment_layout_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(1);
	}

}
