/*
 * Implements a two-press back-key exit check. The first back press shows a toast and arms a 2000
 * ms window on the main looper. A second press inside that window returns true so the caller can
 * exit. Any other key returns false and leaves the state unchanged.
 */
package com.melnedor.activity.tools

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast

/**
 * 双击退出
 */
class DoubleExitUtil(private val mActivity: Activity) {

    private var isOnKeyBacking = false
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var mBackToast: Toast? = null

    /**
     * Runs when the 2000 ms window expires and clears the flag, so the next back press starts
     * over.
     */
    private val onBackTimeRunnable = Runnable {
        isOnKeyBacking = false
        mBackToast?.cancel()
    }

    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnKeyBacking) { // 退出软件
                mHandler.removeCallbacks(onBackTimeRunnable)
                mBackToast?.cancel()
                return true
            } else {
                isOnKeyBacking = true
                if (mBackToast == null) {
                    mBackToast = Toast.makeText(mActivity, "双击退出", Toast.LENGTH_LONG)
                }

                mBackToast!!.show()
                mHandler.postDelayed(onBackTimeRunnable, 2000)
                // 否则2S内再按下返回键后才退出
            }
        }
        return false
    }

}
