/* Stand-in for the unserved auto-scroll pager library (com.qdxwView.autoscrollviewpager): a support ViewPager
   that moves to the next page on a Handler timer and cycles back to the first page; written from this project's
   calls. */
package com.qdxwView.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WalkCloudsViewPager extends ViewPager {

    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private long interval = 1500;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean autoScroll = false;
    private boolean pausedByTouch = false;
    private float downX;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public WalkCloudsViewPager(Context context) {
        super(context);
    }

    public WalkCloudsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /** Moves one page on; after the last page it starts again at the first. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // The jump from the last page back to the first is made without animation in this
            // stub, unlike the library, whose border jump is animated by default.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                if (autoScroll) {
                    pausedByTouch = true;
                    handler.removeCallbacks(scrollTask);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleBorder(ev.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pausedByTouch && autoScroll) {
                    handler.postDelayed(scrollTask, interval);
                }
                pausedByTouch = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** At the first or last page a swipe past the edge cycles round or is left to the parent. */
    private void handleBorder(float x) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || slideBorderMode == SLIDE_BORDER_MODE_NONE) {
            return;
        }
        int count = adapter.getCount();
        int current = getCurrentItem();
        boolean pastFirst = current == 0 && x > downX;
        boolean pastLast = current == count - 1 && x < downX;
        if (!pastFirst && !pastLast) {
            return;
        }
        if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (slideBorderMode == SLIDE_BORDER_MODE_CYCLE && count > 1) {
            setCurrentItem(pastFirst ? count - 1 : 0, false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
