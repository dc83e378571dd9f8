/*
 * A base fragment for lazy loading in pager-style hosts. setUserVisibleHint calls
 * onFirstVisibleToUser once, when the page becomes visible with its view prepared and no data
 * loaded. It calls onFragmentNotVisible when a loaded page is hidden. Subclasses must set
 * mIsViewPrepared and mIsDataLoadCompleted, because this class only reads them. onViewCreated also
 * calls onFirstVisibleToUser if the fragment is already visible at that point.
 */
package android.comment.lib.common.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.trello.rxlifecycle2.components.support.RxFragment

open class MSupportFragment : RxFragment() {
    var mIsVisibleToUser: Boolean = false

    var mIsViewPrepared = false// 标识fragment视图已经初始化完毕
    protected var mIsDataLoadCompleted = false// 标识已经触发过懒加载数据

    private var mIsFirstVisibleToUser = true

    protected lateinit var _mActivity: RxAppCompatActivity

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // mIsFirstVisibleToUser is cleared only here, so this branch runs at most once per
            // instance; the call from onViewCreated does not clear it.
            if (mIsFirstVisibleToUser && mIsViewPrepared && !mIsDataLoadCompleted) {
                mIsFirstVisibleToUser = false
                onFirstVisibleToUser()
            }
        } else {
            if (mIsViewPrepared && mIsDataLoadCompleted) {
                onFragmentNotVisible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (userVisibleHint){
            onFirstVisibleToUser()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws ClassCastException if the host is not an RxAppCompatActivity.
        _mActivity = activity as RxAppCompatActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** 这个Fragment对用户可见了，即setUserVisibleHint(true)，同时View已经初始化完毕  */
    protected open fun onFirstVisibleToUser() {

    }

    /**  当前Fragment不可见了，即切到了前台但不可见或切到了后台  */
    protected open fun onFragmentNotVisible() {

    }
}
