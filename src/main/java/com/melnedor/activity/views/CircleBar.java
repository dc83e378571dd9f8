/*
 * Draws a countdown ring: a translucent black filled disc with a blue stroke ring on top whose
 * visible part shrinks as an animator moves from 0 to 360 degrees. run starts a ValueAnimator that
 * writes sweepAngle and notifies a TimeListener. onDraw reads sweepAngle and the size saved in
 * onLayout, and redraws itself until the sweep reaches 360. Nothing is drawn until layout has
 * given a positive width and height.
 */
package com.melnedor.activity.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melnedor.activity.utils.CommonUtils;

public class CircleBar extends View {
    Paint bkCirclePaint;
    Paint fkArcPaint;
    private int height;
    private int width;
    private RectF oval = new RectF(0, 0, 0, 0);

    /**
     * Degrees of the ring already used up, from 0 to 360; written by the animator listener and
     * read by onDraw.
     */
    private float sweepAngle = 0;//弧形
    private ValueAnimator vani;
    private float strokeWidth = 3;
    Context context;

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    TimeListener timeListener;

    public interface TimeListener {
        void onBeforeEnd();  //提前结束

        void onEnd(); //普通结束
    }

    private void initPaint() {
        bkCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bkCirclePaint.setColor(Color.parseColor("#66000000"));//黑色半透明
        bkCirclePaint.setStyle(Paint.Style.FILL);//实心
        bkCirclePaint.setAntiAlias(true);//抗锯齿

        fkArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔
        fkArcPaint.setAntiAlias(true);//抗锯齿
        fkArcPaint.setColor(Color.parseColor("#1b92f6"));//笔的颜色
        fkArcPaint.setStyle(Paint.Style.STROKE);//空心
        fkArcPaint.setStrokeWidth(CommonUtils.dip2px(context, strokeWidth));
    }

    public void run(final int second) {
        vani = ValueAnimator.ofInt(0, 360);
        vani.setDuration(second * 1000);
        vani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = CommonUtils.getInt(animation.getAnimatedValue().toString());
                sweepAngle = val;

                //倒数计数
                int beforeVal = ((second * 1000) - 50) * 360 / (second * 1000);
                // beforeVal is the angle 50 ms before the end, truncated by integer division: for
                // second = 5, (5000 - 50) * 360 / 5000 = 356, so onBeforeEnd fires on the update
                // whose value equals 356.
                if (val == beforeVal) {
                    if (timeListener != null) {
                        timeListener.onBeforeEnd();
                    }
                }
                // onEnd runs on the update that reports the final value of 360.
                if (val == 360) {
                    if (timeListener != null) {
                        timeListener.onEnd();
                    }
                }
            }
        });
        vani.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (height > 0 && width > 0) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            float strokeWidthF = CommonUtils.dip2px(context, strokeWidth) / 2;

            // Insetting by half the stroke width keeps the whole stroke inside the view bounds;
            // the disc below is inset by a full stroke width so it sits within the ring.
            oval.set(0 + strokeWidthF, 0 + strokeWidthF, width - strokeWidthF, height - strokeWidthF);
            canvas.drawArc(new RectF(0 + strokeWidthF * 2, 0 + strokeWidthF * 2, width - strokeWidthF * 2, height - strokeWidthF * 2), -90, 360, false, bkCirclePaint);
            // Starting at -90 + sweepAngle with a sweep of 360 - sweepAngle leaves only the unused
            // part: at sweepAngle 90 the arc starts at 0 degrees (3 o'clock) and runs clockwise
            // round to the top.
            canvas.drawArc(oval, -90 + sweepAngle, 360 - sweepAngle, false, fkArcPaint);

            // The update listener never calls invalidate, so this self-invalidation is what
            // repaints the ring each frame; it stops once sweepAngle is 360.
            if (sweepAngle < 360) {
                invalidate();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getHeight();
        width = getWidth();
    }
}
