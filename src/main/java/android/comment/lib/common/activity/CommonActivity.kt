/*
 * A base activity that bundles lifecycle setup, optional event-bus registration, immersive
 * fullscreen handling, skeleton placeholders for lists, status-bar styling, a reusable loading
 * dialog and toast and permission helpers. onCreate sets ctx, registers with the bus when enabled,
 * inflates contentViewId and then calls initView, bindEvent, initData and immerseUi in that order,
 * and onDestroy undoes the bus registration and drops pending handler work. Immersive mode shares
 * mDecorView and mGlobalLayoutListener: immerseUi stores the decor view and attaches the listener,
 * and autoSystemUi applies the hide flags and then detaches it. Skeleton and loading state each
 * live in one nullable field that the later show and hide calls act on.
 */
package android.comment.lib.common.activity

import android.app.Activity
import android.comment.lib.R
import android.comment.lib.XConf
import android.comment.lib.common.base.MSupportActivity
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.imp.ICommonView
import android.comment.lib.tools.other.ToastHelper
import android.comment.lib.ui.LoadingDialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.jaeger.library.StatusBarUtil
import com.tbruyelle.rxpermissions2.RxPermissions

abstract class CommonActivity : MSupportActivity(), ICommonView {
    /**
     * Renaming the getter to ctx on the JVM stops it from clashing with the explicit getCtx
     * function below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("ctx")
    lateinit var ctx: Activity
        protected set  // 当前Activity对象

    fun getCtx(): Activity = ctx

    /**
     * Bound to the main looper, and onDestroy removes all of its callbacks and messages, so work
     * posted here does not run after the activity is destroyed.
     */
    protected var uiHandler: Handler = Handler(Looper.getMainLooper())
    /**骨架屏对象*/
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Created on the first showLoading call and reused after that.
     */
    private var loadingDialog: LoadingDialog? = null
    /**是否开启消息总线*/
    override fun rxBusEnable(): Boolean {
        return XConf.rxBusEnable
    }
    /**是否开启沉浸式*/
    override fun immerseUiEnable(): Boolean {
        return XConf.immerseUiEnable
    }
    //======================================骨架屏方式一 productList显示在左边=======================================================================
    /**初始化骨架屏*/
    fun initSkeletonPicInLeft(mShimmerRecyclerView: RecyclerView, mCommonAdapter: RecyclerView.Adapter<*>) {
        // Replaces any earlier skeleton screen and shows it at once: ten placeholder rows from
        // item_skeleton_merchant, with a 20-degree shimmer lasting 1200 ms. The real adapter is
        // passed in so the library can return to it.
        skeletonScreen = Skeleton.bind(mShimmerRecyclerView)
                .adapter(mCommonAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_merchant)
                .show()
    }
    //=======================================骨架屏方式二 productList显示在上面==================================================================
    /**初始化骨架屏*/
    fun initSkeletonPicInTop(mShimmerRecyclerView: RecyclerView, mCommonAdapter: RecyclerView.Adapter<*>) {
        // Differs from the left variant only in its explicit shimmer color and its placeholder
        // layout.
        skeletonScreen = Skeleton.bind(mShimmerRecyclerView)
                .color(R.color.common_shimmer_color)
                .adapter(mCommonAdapter)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(1200)
                .count(10)
                .load(R.layout.item_skeleton_dynamic)
                .show()
    }

    /**显示骨架屏*/
    fun showSkeleton() {
        // Does nothing until one of the init methods has run.
        skeletonScreen?.show()
    }

    /**隐藏骨架屏*/
    fun hideSkeleton() {
        skeletonScreen?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before anything reads ctx, such as the loading or status-bar helpers.
        // Reading it earlier throws UninitializedPropertyAccessException.
        ctx = this
        if (rxBusEnable())
            BusProvider.bus.register(this)
        // A contentViewId of zero or less skips inflation, initView and bindEvent, but initData
        // and immerseUi still run.
        if (contentViewId() > 0) {
            setContentView(contentViewId())
            initView(savedInstanceState)
            bindEvent()
        }
        initData()
        immerseUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message.
        uiHandler.removeCallbacksAndMessages(null)
        if (rxBusEnable())
            BusProvider.bus.unregister(this)
        mDecorView = null
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // Each call applies a fresh default Configuration, so values such as font scale return to
        // their defaults whatever the system settings are.
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    /**显示沉浸式*/
    fun immerseUi() {
        if (immerseUiEnable()) {
            val decorView = window.decorView
            mDecorView = decorView
            if (decorView != null) {
                // After each layout pass the listener calls onGlobalLayout. autoSystemUi removes
                // it once the flags are applied.
                decorView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
                // A visibility of 0 means the system bars are showing again, so the hide flags are
                // applied again.
                decorView.setOnSystemUiVisibilityChangeListener { visibility -> if (visibility == 0) autoSystemUi() }
            }
        } else //显示状态栏
            initStatusBar()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus, for example after a dialog closes, reapplies the immersive flags.
        if (hasFocus && immerseUiEnable())
            autoSystemUi()
    }

    override fun initStatusBar() {
        statusBarColorForImageView()
        statusText(true)
    }

    private fun onGlobalLayout() {
        val view = mDecorView
        if (view != null) {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val displayMetrics = view.resources.displayMetrics
            // 根视图底部被遮挡的高度不超过100dp时视为键盘未弹出
            if (view.rootView.height - rect.bottom <= 100 * displayMetrics.density)
                autoSystemUi()
        }
    }

    /**隐藏底部导航栏及状态栏*/
    private fun autoSystemUi() {
        // Below KitKat nothing is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = mDecorView
            if (decorView != null) {
                val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                decorView.systemUiVisibility = uiOptions
                // Because the listener is removed here, it fires once per immerseUi call. Later
                // re-hiding relies on the visibility and focus callbacks.
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
            }
        }
    }

    /**设置状态栏颜色*/
    fun statusBarColor(@ColorRes color: Int) {
        // Uses an alpha of 0.
        statusBarColorForSwipeBack(color, 0)
    }

    /**设置状态栏颜色*/
    fun statusBarColorForSwipeBack(@ColorRes color: Int, alpha: Int) {
        StatusBarUtil.setColorForSwipeBack(ctx, ContextCompat.getColor(ctx, color), alpha)
    }

    /**设置透明状态栏(用于顶部为ImageView的页面)*/
    fun statusBarColorForImageView() {
        statusBarTranslucentForImageView(0)
    }

    /**设置透明状态栏(用于顶部为ImageView的页面)，alpha为透明度*/
    fun statusBarTranslucentForImageView(alpha: Int) {
        StatusBarUtil.setTranslucentForImageViewInFragment(ctx, alpha, null)
    }

    /**
     * 设置状态栏为深色文字并让布局延伸到状态栏下方
     * 参数dark目前未使用
     */
    fun statusText(dark: Boolean) {
        // Only runs on API 23 or later. The assignment replaces any earlier systemUiVisibility
        // flags instead of adding to them.
        if (Build.VERSION.SDK_INT >= 23) {
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**获取RxJava权限*/
    fun getRxPermissions(): RxPermissions {
        // Each call returns a new instance bound to this activity, and its logging follows
        // XConf.DEV.
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(XConf.DEV)
        return rxPermissions
    }

    /**============================================toast===========================================================*/
    fun toast(msg: String) {
        ToastHelper.DEFAULT.show(msg)
    }

    /**============================================Loading===========================================================*/
    /**开启Loading*/
    override fun showLoading(message: String) {
        if (loadingDialog == null) {
            // Built once, and touches outside the dialog do not close it.
            loadingDialog = LoadingDialog(ctx)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        // An empty message falls back to the title "Loading".
        if (!TextUtils.isEmpty(message))
            loadingDialog?.setTitle(message)
        else
            loadingDialog?.setTitle("Loading")
        loadingDialog?.show()
    }

    /**关闭Loading*/
    override fun hideLoading() {
        // Only dismisses a dialog that exists and is showing.
        if (null != loadingDialog && loadingDialog!!.isShowing)
            loadingDialog?.dismiss()
    }

    /**修改加载框文本*/
    fun updateLoadMsg(message: String) {
        // Has no effect before the first showLoading call.
        if (null != loadingDialog)
            loadingDialog?.setTitle(message)
    }
    /**跳转下一页*/
    fun startActivity(intent: Intent, finish: Boolean) {
        startActivity(intent)
        // The current activity finishes only after the next one has been started.
        if (finish)
            finish()
    }

    /**
     * Set only when immersive mode is enabled, and cleared in onDestroy.
     */
    private var mDecorView: View? = null
    /**
     * Kept as a single instance so the removal in autoSystemUi matches the listener that was
     * added.
     */
    private val mGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }
}
