/*
 * Base fragment that inflates its layout once and reuses it when the view is created again, then
 * drives the subclass hooks in order: initView and bindEvent after the view exists, and initData
 * on first visibility. If enabled, it registers with the bus in onStart and unregisters in
 * onDestroyView, which also drops pending handler posts and resets the window's soft input mode.
 * It also wraps a lazily built loading dialog, skeleton placeholders for lists, toasts and
 * activity starts and finishes that use the configured transition animations.
 */
package android.comment.lib.common.fragment

import android.app.Activity
import android.comment.lib.R
import android.comment.lib.XConf
import android.comment.lib.common.base.MSupportFragment
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.imp.ICommonView
import android.comment.lib.tools.other.ToastHelper
import android.comment.lib.ui.LoadingDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * fragment基类
 */
abstract class CommonFragment : MSupportFragment(),ICommonView {

    /**
     * Set in onAttach. Because it is lateinit, showLoading, startActivity, finish and
     * onDestroyView throw if they run before the fragment is attached.
     */
    protected lateinit var ctx:Activity// 上下文
    /**
     * Posts run on the main thread, and onDestroyView clears all of them so none runs after the
     * view is gone.
     */
    protected var uiHandler: Handler = Handler(Looper.getMainLooper())//activity handler
    private var mDecorView: View? = null//缓存的根布局，多次返回时复用
    private var loadingDialog: LoadingDialog? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * 依附到Activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ctx = context as Activity
    }

    /**
     * 是否开启RxBus
     */
    override fun rxBusEnable(): Boolean {
        return XConf.rxBusEnable
    }
    /**
     * 是否沉浸式UI
     */
    override fun immerseUiEnable(): Boolean {
        return XConf.immerseUiEnable
    }

// ****************************初始化view********************************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // A view can be added to only one parent, so a cached view is detached from its old
            // container before it is returned again. With no cache and a contentViewId of 0 or
            // less, null is returned and the fragment has no view.
            if (mDecorView == null && contentViewId() > 0) {
                mDecorView = inflater.inflate(contentViewId(), null)
            } else {//从原父布局中移除缓存的view
                (mDecorView?.parent as? ViewGroup)?.removeView(mDecorView)
            }
            return mDecorView

    }
    /**
     * 骨架屏加载
     */
    fun initSkeletonPicInLeft(mShimmerRecyclerView: RecyclerView, mCommonAdapter: RecyclerView.Adapter<*>) {
        // Shows 10 shimmering placeholder rows at a 20 degree angle with a 1200 ms cycle until
        // hideSkeleton. This differs from initSkeletonPicInTop only in the row layout, and each
        // call replaces the stored screen.
        skeletonScreen = Skeleton.bind(mShimmerRecyclerView)
                .adapter(mCommonAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_merchant)
                .show() as SkeletonScreen
    }

    /**
     * 骨架屏加载
     */
    fun initSkeletonPicInTop(mShimmerRecyclerView: RecyclerView, mCommonAdapter: RecyclerView.Adapter<*>) {
        skeletonScreen = Skeleton.bind(mShimmerRecyclerView)
                .adapter(mCommonAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_dynamic)
                .show() as SkeletonScreen
    }

    /**
     * Does nothing until one of the initSkeleton methods has run.
     */
    fun showSkeleton(){
        skeletonScreen?.show()
    }

    fun hideSkeleton(){
        skeletonScreen?.hide()
    }

    open fun getRootView(rootView: View){

    }
    /**
     * 注册RxBus
     */
    override fun onStart() {
        super.onStart()
        if (rxBusEnable()) {
            BusProvider.bus.register(this)//注册RxBus
        }
    }

    /**
     * 当activity已经创建完毕
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * view创建完成后初始化view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)//初始化view
        bindEvent()//绑定监听器
        mIsViewPrepared = true//view创建完成
    }

    /**
     * 第一次可见时初始化数据
     */
    override fun onFirstVisibleToUser() {
        super.onFirstVisibleToUser()
        initData()
    }

    /**
     * Runs on each view teardown, not on destroy, so bus registration and handler posts end with
     * the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        uiHandler.removeCallbacksAndMessages(null)
        if (rxBusEnable()) {
            BusProvider.bus.unregister(this)//注销RxBus
        }
        //恢复软键盘模式
        ctx.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * 取得RxPermissions
     */
    fun getRxPermissions(): RxPermissions {
        // Builds a new instance on every call. Logging follows the XConf.DEV flag.
        val permissions = RxPermissions(_mActivity as Activity)
        permissions.setLogging(XConf.DEV)
        return permissions
    }
    /**
     * Toast提示
     */
    fun toast(msg: String?) {
        ToastHelper.DEFAULT.show(msg)
    }

    open override fun initStatusBar() {
    }

    /**
     * 显示进度提示框
     */
    override fun showLoading(message: String) {
        // One dialog is created and reused for the fragment's lifetime. An empty message falls
        // back to the default title.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(ctx)
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog!!.setTitle(message)
        } else {
            loadingDialog!!.setTitle("加载中")
        }

        loadingDialog!!.show()
    }

    /**
     * 隐藏进度提示框
     */
    override fun hideLoading() {
        // Safe to call before any showLoading or when the dialog is already hidden.
        if (loadingDialog!=null &&loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }
    /**
     * 更新MSG
     */
    fun updateLoadMsg(message: String) {
        // No effect until showLoading has created the dialog.
        loadingDialog?.setTitle(message)
    }

    /**
     * startActivity并可选关闭当前页面
     */
    fun startActivity(intent: Intent, finish: Boolean) {
        // The transition is overridden after the start and the optional finish, so the configured
        // start animation replaces the one finish sets.
        startActivity(intent)
        if (finish) finish()
        ctx.overridePendingTransition(XConf.enterAnim2Start, XConf.exitAnim2Start)
    }
    /**
     * startActivityForResult
     */
    fun startActivityAnimForResult(intent: Intent, code: Int) {
        startActivityForResult(intent, code)
        ctx.overridePendingTransition(XConf.enterAnim2Start, XConf.exitAnim2Start)
    }

    /**
     * finish
     */
    fun finish() {
        // Closes the whole host activity, not just this fragment.
        ctx.finish()
        ctx.overridePendingTransition(XConf.enterAnim2Finish, XConf.exitAnim2Finish)
    }
}
