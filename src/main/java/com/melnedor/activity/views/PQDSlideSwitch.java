package com.melnedor.activity.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn with Paint: a red track with the knob on the right when on, a grey track
 * with the knob on the left when off. The switch only shows the state given to setState; the
 * settings row beside it decides and sets the state, so tapping the switch itself changes nothing.
 */
public class PQDSlideSwitch extends View {

	private static final int COLOR_ON = Color.parseColor("#ff5555");
	private static final int COLOR_OFF = Color.parseColor("#cccccc");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private boolean state;

	public PQDSlideSwitch(Context context) {
		this(context, null);
	}

	public PQDSlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setState(boolean on) {
		state = on;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int w = (int) (52 * density) + getPaddingLeft() + getPaddingRight();
		int h = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	/** The track is at most twice as wide as high and sits at the right end of the view. */
	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float w = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), h * 2);
		if (w <= 0 || h <= 0) {
			return;
		}
		float right = getWidth() - getPaddingRight();
		float top = getPaddingTop();
		track.set(right - w, top, right, top + h);
		paint.setColor(state ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, h / 2, h / 2, paint);

		float radius = h / 2 - Math.max(2, h / 15);
		float cx = state ? track.right - h / 2 : track.left + h / 2;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, track.centerY(), radius, paint);
	}
}
