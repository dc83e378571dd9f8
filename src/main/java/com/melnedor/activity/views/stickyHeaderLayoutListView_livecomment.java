/*
 * Builds the chat-room page in code as a vertical LinearLayout. Its upper part is a FrameLayout
 * holding the comment ListView inside a PlaceHoderHeaderLayout, with a centred tip over it that
 * starts invisible. Its lower part is a grey bar of three text views. Nothing here wires clicks,
 * fills the list, shows the tip or sets the count. The getters hand those views to whoever owns
 * the page.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qdxwView.stickheaderlayout.PlaceHoderHeaderLayout;

/**
 * Chat-room page of the live screen's sticky-header pager: the comment list in a
 * PlaceHoderHeaderLayout, a hidden "no comments" tip over it, and a bottom bar with a back button,
 * a write-comment button and the comment count.
 */
public class stickyHeaderLayoutListView_livecomment extends LinearLayout {

	private PlaceHoderHeaderLayout placeHoderHeaderLayout;
	private ListView listView;
	private TextView no_comment_tip;
	private TextView btn_back;
	private TextView btn_write_comment;
	private TextView comment_txt;

	public stickyHeaderLayoutListView_livecomment(Context context) {
		this(context, null);
	}

	public stickyHeaderLayoutListView_livecomment(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Twelve density-independent pixels converted to pixels and truncated. At density 2.0 each
		// bar text gets 24 px of padding on every side.
		int pad = (int) (12 * getResources().getDisplayMetrics().density);

		FrameLayout listPanel = new FrameLayout(context);
		listView = new ListView(context);
		placeHoderHeaderLayout = new PlaceHoderHeaderLayout(context);
		placeHoderHeaderLayout.addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listPanel.addView(placeHoderHeaderLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		no_comment_tip = new TextView(context);
		no_comment_tip.setText("暂无评论");
		no_comment_tip.setTextColor(Color.parseColor("#989898"));
		// Starts hidden and is reached only through getNo_comment_tip; being a later child of the
		// FrameLayout, it draws on top of the list when shown.
		no_comment_tip.setVisibility(View.INVISIBLE);
		listPanel.addView(no_comment_tip, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Height 0 with weight 1 lets the list panel take all the height the bar leaves, so the
		// bar stays at the bottom however long the list is.
		addView(listPanel, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
		btn_back = barText(context, "返回", pad);
		bar.addView(btn_back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		btn_write_comment = barText(context, "写评论...", pad);
		btn_write_comment.setGravity(Gravity.CENTER_VERTICAL);
		// Zero width with weight 1 stretches the write-comment button across the space between the
		// back button and the count, pushing the count to the right end.
		bar.addView(btn_write_comment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		// Starts empty; its text is set through getComment_txt.
		comment_txt = barText(context, "", pad);
		bar.addView(comment_txt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shared styling for the bar items: the given text, a dark grey colour and the same padding on
	 * all four sides.
	 */
	private static TextView barText(Context context, String text, int pad) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(Color.parseColor("#333333"));
		view.setPadding(pad, pad, pad, pad);
		return view;
	}

	public PlaceHoderHeaderLayout getPlaceHoderHeaderLayout() {
		return placeHoderHeaderLayout;
	}

	public ListView getListView() {
		return listView;
	}

	public TextView getNo_comment_tip() {
		return no_comment_tip;
	}

	public TextView getBtn_back() {
		return btn_back;
	}

	public TextView getBtn_write_comment() {
		return btn_write_comment;
	}

	public TextView getComment_txt() {
		return comment_txt;
	}
}
