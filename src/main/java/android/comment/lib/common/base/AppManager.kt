/*
 * Keeps a process-wide stack of live activities, pushed by MSupportActivity.onCreate and removed
 * by its onDestroy, so any code can get the top activity, check whether an activity or class is
 * live, or finish one activity, all of them, or the whole app. The finishing methods remove
 * entries themselves, so the later detach from onDestroy finds nothing left to remove.
 */
package android.comment.lib.common.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import java.util.Stack

object AppManager {

    /**
     * The last element is the top, which is the most recently attached activity.
     */
    private var mActivities = Stack<Activity>()

    fun attach(activity: Activity) {
        mActivities.add(activity)
    }

    fun detach(activity: Activity) {
        mActivities.remove(activity)
    }

    /**
     * lastElement throws NoSuchElementException on an empty stack, for example before any activity
     * is created; finishActivity() with no argument does the same.
     */
    fun currentActivity() = mActivities.lastElement()

    /**
     * 销毁当前活动
     */
    fun finishActivity() {
        mActivities.lastElement().finish()
    }

    /**
     * 销毁指定活动
     */
    fun finishActivity(activity: Activity?) {
        var hasIndex = -1
        for (index in mActivities.indices) {
            if (mActivities[index] == activity) {
                hasIndex = index
                break
            }
        }
        if (hasIndex != -1) {
            mActivities.removeAt(hasIndex)
            activity?.finish()
        }
    }

    /**
     * 销毁指定activity
     */
    fun finishActivity(cls: Class<*>) {
        for (index in mActivities.indices) {
            val activity = mActivities[index]
            // Classes are matched by canonical name and the loop stops at the first hit, so only
            // the oldest instance of that class is finished.
            if (activity.javaClass.canonicalName == cls.canonicalName) {
                mActivities.removeAt(index)
                activity.finish()
                break
            }
        }
    }

    fun isLive(activity: Activity): Boolean {
        return mActivities.contains(activity)
    }

    fun isLive(cls: Class<*>): Boolean {
        for (activity in mActivities) {
            if (activity.javaClass.canonicalName == cls.canonicalName) {
                return true
            }
        }
        return false
    }

    /**
     * 销毁所有Activity
     */
    fun finishAllActivity() {
        mActivities.forEach {
            it?.finish()
        }
        mActivities.clear()
    }

    /**
     * 退出应用程序
     */
    fun appExit(context: Context) {
        // Any exception thrown by these steps is caught and ignored, so the call returns quietly
        // if the process is not stopped.
        try {
            finishAllActivity()
            val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.killBackgroundProcesses(context.packageName)
            System.exit(0)
        } catch (_: Exception) {
        }
    }
}
