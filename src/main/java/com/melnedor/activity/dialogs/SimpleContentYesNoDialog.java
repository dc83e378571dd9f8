/*
 * Keeps the question and the two button labels from the constructor until onCreate, where
 * buildView turns them into a card with the text above two equal-width buttons. Each button only
 * forwards to the listener set by setClicklistener; with no listener, taps do nothing and the
 * dialog stays open.
 */
package com.melnedor.activity.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a "no" and a "yes" button. The buttons call the listener; the listener
 * dismisses the dialog.
 */
public class SimpleContentYesNoDialog extends Dialog {

	public interface ClickListenerInterface {
		void doNo();

		void doYes();
	}

	private String content;
	private String noText;
	private String yesText;
	/**
	 * May be set or replaced after show(), because the click handlers read it at tap time.
	 */
	private ClickListenerInterface clickListenerInterface;

	public SimpleContentYesNoDialog(Context context, String content, String noText, String yesText) {
		super(context);
		this.content = content;
		this.noText = noText;
		this.yesText = yesText;
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window lets the rounded corners of the white card show instead of the
		// default dialog frame.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(buildView(getContext(), content, noText, yesText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListenerInterface != null) {
					clickListenerInterface.doNo();
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickListenerInterface != null) {
					clickListenerInterface.doYes();
				}
			}
		}));
	}

	/**
	 * The dialog body: the text above a row of the two buttons, on a white rounded card. Shared
	 * with NoWifiDialog.
	 */
	static View buildView(Context context, String content, String noText, String yesText,
			View.OnClickListener onNo, View.OnClickListener onYes) {
		// Sizes are given in dp and converted with density: at density 2, padding is 40 px, the
		// minimum width 520 px and the corner radius 12 px.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (20 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setMinimumWidth((int) (260 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(6 * density);
		root.setBackground(background);

		TextView text = new TextView(context);
		text.setText(content);
		// Without a unit, setTextSize takes scaled pixels.
		text.setTextSize(16);
		text.setTextColor(0xff333333);
		text.setGravity(Gravity.CENTER);
		text.setPadding(padding, padding, padding, padding);
		root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// Zero width with weight 1 on both buttons splits the row into two equal halves, grey "no"
		// on the left and blue "yes" on the right.
		buttons.addView(button(context, noText, 0xff989898, onNo),
				new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(button(context, yesText, 0xff2a8ce5, onYes),
				new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return root;
	}

	private static Button button(Context context, String text, int color, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setTextColor(color);
		// The transparent background drops the platform button frame, so only the coloured label
		// shows on the card.
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setOnClickListener(listener);
		return button;
	}
}
