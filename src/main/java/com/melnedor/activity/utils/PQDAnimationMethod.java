package com.melnedor.activity.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows or hides a menu panel.
 */
public class PQDAnimationMethod {

	/**
	 * isHide true hides the panel at once (the news screen starts with its channel manager
	 * hidden; its own buttons slide it in and out). isHide false fades the panel in.
	 */
	public static void showmenupanel(boolean isHide, View panel) {
		if (panel == null) {
			return;
		}
		if (isHide) {
			// A fade still running is cleared first, so it cannot show the panel again. INVISIBLE
			// keeps its space in the layout.
			panel.clearAnimation();
			panel.setVisibility(View.INVISIBLE);
		} else {
			AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
			fadeIn.setDuration(300);
			// Made visible before the 300 ms fade starts, so the fade itself is seen.
			panel.setVisibility(View.VISIBLE);
			panel.startAnimation(fadeIn);
		}
	}
}
