package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qdxwView.stickheaderlayout.PlaceHoderHeaderLayout;

/**
 * Live-room page of the live screen's sticky-header pager: the live list in a
 * PlaceHoderHeaderLayout, and a hidden "new messages" tip at the bottom that the screen shows when
 * polling finds updates.
 */
public class stickyHeaderLayoutListView_live extends FrameLayout {

	private PlaceHoderHeaderLayout placeHoderHeaderLayout;
	private ListView listView;
	private TextView update_tip;

	public stickyHeaderLayoutListView_live(Context context) {
		this(context, null);
	}

	/**
	 * The views are built in code, not inflated. The list sits inside the PlaceHoderHeaderLayout,
	 * which fills this frame.
	 */
	public stickyHeaderLayoutListView_live(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;

		listView = new ListView(context);
		placeHoderHeaderLayout = new PlaceHoderHeaderLayout(context);
		placeHoderHeaderLayout.addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(placeHoderHeaderLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// At the bottom, because the sticky header is drawn over the top of the page.
		update_tip = new TextView(context);
		update_tip.setTextColor(Color.WHITE);
		update_tip.setTextSize(13);
		update_tip.setBackgroundColor(Color.parseColor("#ff5555"));
		// Padding and margin are in dp converted to px. For example, 16 * density at density 2.0
		// gives 32 px.
		update_tip.setPadding((int) (16 * density), (int) (6 * density), (int) (16 * density), (int) (6 * density));
		// Starts hidden until the screen shows it. INVISIBLE keeps it measured, so it appears in
		// place.
		update_tip.setVisibility(View.INVISIBLE);
		LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		tipParams.bottomMargin = (int) (16 * density);
		// Added after the header layout, so the FrameLayout draws the tip on top of the list.
		addView(update_tip, tipParams);
	}

	public PlaceHoderHeaderLayout getPlaceHoderHeaderLayout() {
		return placeHoderHeaderLayout;
	}

	public ListView getListView() {
		return listView;
	}

	public TextView getUpdate_tip() {
		return update_tip;
	}
}
