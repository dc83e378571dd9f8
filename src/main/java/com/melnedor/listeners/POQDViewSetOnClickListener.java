package com.melnedor.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Attaches the click action named by the tag to a view: the title bar's back
 * ("activity_title_layout_titlename") closes the screen.
 */
public class POQDViewSetOnClickListener {

	public POQDViewSetOnClickListener(final Context context, View view, String tag) {
		if ("activity_title_layout_titlename".equals(tag)) {
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((Activity) context).finish();
				}
			});
		}
	}
}
