/* Stand-in for the unserved sticky-header library (com.qdxwView.stickheaderlayout): a FrameLayout whose first
   child is the scrolling content (e.g. a ViewPager of lists) and whose second child is the header drawn over the
   content's top. As the current list scrolls the header moves up with it until only its sticky part is left:
   the header's last child when the header is a ViewGroup, else nothing. Written from this project's calls. */
package com.qdxwView.stickheaderlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickHeaderLayout extends FrameLayout {

    public interface OnPlaceHoderListener {
        void onSizeChanged(int headerHeight, int stickHeight);

        void onScrollChanged(int height);

        void onHeaderTranslationY(float translationY);
    }

    private final List<OnPlaceHoderListener> listeners = new ArrayList<OnPlaceHoderListener>();
    private int headerHeight = -1;
    private int stickHeight = -1;
    private int scrolledY = 0;

    public StickHeaderLayout(Context context) {
        super(context);
    }

    public StickHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnPlaceHoderListener(OnPlaceHoderListener listener) {
        listeners.add(listener);
        if (headerHeight >= 0) {
            listener.onSizeChanged(headerHeight, stickHeight);
        }
    }

    public View getHeaderView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    public int getHeaderHeight() {
        return Math.max(headerHeight, 0);
    }

    public int getStickHeight() {
        return Math.max(stickHeight, 0);
    }

    /** How far the header can move up: its height less the sticky part. */
    public int getMaxScroll() {
        return Math.max(0, getHeaderHeight() - getStickHeight());
    }

    /** Current upward shift of the header, 0 .. getMaxScroll(). */
    public int getHeaderScroll() {
        return Math.min(scrolledY, getMaxScroll());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View header = getHeaderView();
        if (header == null) {
            return;
        }
        int newStick = 0;
        if (header instanceof ViewGroup && ((ViewGroup) header).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) header;
            newStick = group.getChildAt(group.getChildCount() - 1).getHeight();
        }
        if (header.getHeight() != headerHeight || newStick != stickHeight) {
            headerHeight = header.getHeight();
            stickHeight = newStick;
            for (OnPlaceHoderListener listener : new ArrayList<OnPlaceHoderListener>(listeners)) {
                listener.onSizeChanged(headerHeight, stickHeight);
            }
        }
    }

    /** Moves the header for a list scrolled by scrolledY pixels past its top. */
    public void scrollHeader(int scrolledY) {
        this.scrolledY = Math.max(0, scrolledY);
        View header = getHeaderView();
        float translationY = -getHeaderScroll();
        if (header != null && header.getTranslationY() != translationY) {
            header.setTranslationY(translationY);
        }
        for (OnPlaceHoderListener listener : new ArrayList<OnPlaceHoderListener>(listeners)) {
            listener.onScrollChanged(this.scrolledY);
            listener.onHeaderTranslationY(translationY);
        }
    }
}
