/*
 * Gates ViewPager touch handling with one flag. While scanScroll is false, both touch callbacks
 * return false without reaching the superclass, so swipes never page. setCurrentItem still works.
 */
package android.comment.lib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose paging by swipe can be switched off with setScanScroll(false); setCurrentItem
 * still changes pages.
 */
class NoSlideViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var scanScroll = true

    fun setScanScroll(scanScroll: Boolean) {
        this.scanScroll = scanScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuit: when paging is off, super is never consulted and the gesture is not
        // intercepted.
        return scanScroll && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scanScroll && super.onTouchEvent(ev)
    }
}
