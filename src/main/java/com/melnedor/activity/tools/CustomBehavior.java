/*
 * An AppBarLayout behavior that swaps its own OverScroller into the superclass by reflection so an
 * app bar fling still running can be stopped as soon as a new nested pre-scroll arrives. It also
 * stops a non-touch nested scroll once the bar's offset is back at zero. Only the XML-inflation
 * constructor installs the scroller; with the no-arg constructor the field stays null and the
 * abort step is skipped.
 */
package com.melnedor.activity.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

//添加突破自滑动限制工具
public class CustomBehavior extends AppBarLayout.Behavior {
    /**
     * Same object the superclass animates flings with once the reflective swap succeeds; null when
     * built through the no-arg constructor.
     */
    private OverScroller mScroller;

    public CustomBehavior(){

    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        getParentScroller(context);
    }
    @SuppressLint("SoonBlockedPrivateApi")
    private void getParentScroller(Context context) {
        // Guards against installing a second scroller if called again.
        if (mScroller != null) return;
        mScroller = new OverScroller(context);
        try {
            // Replaces the package-private scroller three superclass levels up with our own instance, so
            // fling animations can be aborted from onNestedPreScroll; any reflection failure is
            // swallowed and leaves the stock scroller in place.
            final Field private_mScroller_field = this.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            private_mScroller_field.setAccessible(true);
            private_mScroller_field.set(this, mScroller);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
                                  int dy, int[] consumed,int type) {
        // computeScrollOffset stays true while a fling is still moving the bar, so aborting here
        // keeps the old fling from fighting the scroll that is just starting.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        // TYPE_NON_TOUCH is the child's fling phase; at offset 0 the bar is fully expanded, so the
        // target's nested fling is stopped.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        final int action = ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
