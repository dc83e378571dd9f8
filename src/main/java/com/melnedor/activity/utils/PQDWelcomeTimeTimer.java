/*
 * CountDownTimer that writes the remaining whole seconds into the given TextView on every tick and
 * writes 0 when the countdown ends.
 */
package com.melnedor.activity.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class PQDWelcomeTimeTimer extends CountDownTimer {
	TextView activity_welcome_layout_time_TextView;
	public PQDWelcomeTimeTimer(long millisInFuture, long countDownInterval,TextView activity_welcome_layout_time_TextView) {
		super(millisInFuture, countDownInterval);
		this.activity_welcome_layout_time_TextView=activity_welcome_layout_time_TextView;
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Integer division truncates, so 2999 ms left shows 2.
		activity_welcome_layout_time_TextView.setText(String.valueOf(millisUntilFinished/1000));
	}

	@Override
	public void onFinish() {
		activity_welcome_layout_time_TextView.setText(00+"");
	}

}
