/*
 * Hosts three main pages in a ViewPager driven by a bottom CommonTabLayout. initView(Bundle) fills
 * the tab bar with three title and icon entries. initData then builds the pager and links it to
 * the tab bar by position, so selecting either one moves the other. A bus event with tag 3 sends
 * the pager and a SlidingTabLayout back to page 0. The back key goes through DoubleExitUtil, and
 * only a confirmed second press closes all activities.
 */
package com.melnedor.activity.ui

import android.comment.lib.common.activity.CommonActivity
import android.comment.lib.common.base.AppManager
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.fragment.ViewPagerFragmentAdapter
import android.comment.lib.ui.NoSlideViewPager
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.tools.DoubleExitUtil
import com.melnedor.activity.ui.home.HomeFragment
import com.melnedor.activity.ui.square.SquareFragment
import com.melnedor.activity.ui.video.VideoFragment

class MainActivity : CommonActivity() {


    /**
     * Created on first use, which is the first back press.
     */
    private val mDoubleExitUtil: DoubleExitUtil by lazy {
        DoubleExitUtil(ctx)
    }

    override fun contentViewId(): Int {
        return R.layout.activity_main
    }

    override fun rxBusEnable(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Tab order must match the fragment order in initView(): 0 home, 1 video, 2 square. The
        // pager and tab bar are kept in step only by index.
        findViewById<CommonTabLayout>(R.id.mNavView).setTabData(arrayListOf(
            object : CustomTabEntity {
                override fun getTabTitle(): String = "首页"

                override fun getTabSelectedIcon(): Int = R.mipmap.icon_sy_fill

                override fun getTabUnselectedIcon(): Int = R.mipmap.icon_sy
            },

            object : CustomTabEntity{
                override fun getTabTitle(): String = "海螺视频"
                override fun getTabSelectedIcon(): Int = R.mipmap.icon_hlsp_fill

                override fun getTabUnselectedIcon(): Int = R.mipmap.icon_hlsp
            },

            object : CustomTabEntity{
                override fun getTabTitle(): String = "海螺号"
                override fun getTabSelectedIcon(): Int = R.mipmap.icon_hlh_full

                override fun getTabUnselectedIcon(): Int = R.mipmap.icon_hlh
            }
        ))
    }

    override fun bindEvent() {
        BusProvider.getBus().subscribe(this, object : RxBus.Callback<BusEvent>() {
            override fun onEvent(it: BusEvent?) {
                // Tag 3 resets both views to page 0; events with any other tag, or a null event,
                // are ignored.
                if (it?.tag == 3) {
                    findViewById<NoSlideViewPager>(R.id.mViewPager).currentItem = 0
                    findViewById<SlidingTabLayout>(R.id.mTabLayout).currentTab = 0
                }
            }
        })
    }

    override fun initData() {
        // Calls the private no-argument initView, an overload separate from the initView(Bundle)
        // override.
        initView()
    }


    private fun initView() {
        val list = ArrayList<Fragment>()
        list += HomeFragment()
        list += VideoFragment()
        list += SquareFragment()

        val adapter = ViewPagerFragmentAdapter(supportFragmentManager, list)
        findViewById<NoSlideViewPager>(R.id.mViewPager).adapter = adapter
        findViewById<NoSlideViewPager>(R.id.mViewPager).setScanScroll(false)
        // Setting the limit to the page count (3) keeps every page alive, so switching tabs does
        // not rebuild fragments.
        findViewById<NoSlideViewPager>(R.id.mViewPager).offscreenPageLimit = list.size
        findViewById<NoSlideViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Keeps the tab bar in step whenever the page changes, including changes made from
            // code.
            override fun onPageSelected(position: Int) {
                findViewById<CommonTabLayout>(R.id.mNavView).currentTab = position
            }
        })


        findViewById<CommonTabLayout>(R.id.mNavView).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            override fun onTabSelect(position: Int) {
                // Animated switch. The onPageSelected that follows sets the same tab again, which
                // changes nothing and ends the loop.
                findViewById<NoSlideViewPager>(R.id.mViewPager).setCurrentItem(position, true)
            }

        })

        findViewById<CommonTabLayout>(R.id.mNavView).currentTab = 0
        findViewById<NoSlideViewPager>(R.id.mViewPager).currentItem = 0
    }

    /**
     * Handles only the first KEYCODE_BACK event of a press (repeatCount 0) and always consumes it,
     * so the default back handling never finishes this activity. Held-down repeats and other keys
     * go to super. When DoubleExitUtil reports a second press inside its window, every activity is
     * finished through AppManager.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (mDoubleExitUtil.onKeyDown(keyCode)) {
                AppManager.finishAllActivity()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
