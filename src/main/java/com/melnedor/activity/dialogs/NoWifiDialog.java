/*
 * Shows a fixed mobile-data warning whose body comes from SimpleContentYesNoDialog.buildView; the
 * first handler passed there becomes the left (cancel) button and the second the right (continue)
 * one.
 */
package com.melnedor.activity.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Asks before a video plays over the mobile network. "Yes" calls doYes (the caller dismisses);
 * "no" calls doNo and closes the dialog.
 */
public class NoWifiDialog extends Dialog {

	public interface ClickListenerInterface {
		void doYes();

		void doNo();
	}

	private ClickListenerInterface clickListenerInterface;

	public NoWifiDialog(Context context) {
		super(context);
	}

	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(SimpleContentYesNoDialog.buildView(getContext(), "当前不是WiFi网络，继续播放将使用移动数据流量",
				"取消", "继续播放", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListenerInterface != null) {
							clickListenerInterface.doNo();
						}
						// Dismisses even when no listener is set, so cancel always closes the
						// dialog.
						dismiss();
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
}
