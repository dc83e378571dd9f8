/*
 * Builds a home screen with a header logo and background, an auto-looping image banner, and a tab
 * strip over a pager that holds one content page per user label. queryData chains a banner request
 * into a label request, then fills the banner and rebuilds the tabs and pages; refreshBanner
 * repeats only the banner part. Pull-to-refresh, a confirmed label-manager result and bus events
 * with status 0 all lead back into these loaders. A bus event with status 2 ends the refresh
 * indicator. categories, titles, fragments and bannerRes are shared between the loaders and the
 * click handlers, which index them by position.
 */
package com.melnedor.activity.ui.home

import android.app.Activity
import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.event.RxUtils
import android.comment.lib.common.fragment.CommonFragment
import android.comment.lib.imageloader.ILoader
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.NetError
import android.comment.lib.network.client.XSubscriber
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.allen.library.shape.ShapeLinearLayout
import com.blankj.rxbus.RxBus
import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.melnedor.activity.R
import com.melnedor.activity.comment.BannerImageAdapter
import com.melnedor.activity.comment.BusEvent
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.model.Banner
import com.melnedor.activity.model.Label
import com.melnedor.activity.net.AppSubscriber
import com.melnedor.activity.net.BaseListResult
import com.melnedor.activity.ui.login.LoginActivity
import com.melnedor.activity.ui.mine.MineActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner as YouthBanner
import com.youth.banner.indicator.CircleIndicator

class HomeFragment :CommonFragment() {

    override fun rxBusEnable(): Boolean {
        return true
    }

    /**
     * Labels from the last successful label query. Tab selection and the refresh handler index
     * this list by tab position, so it must stay in step with titles and fragments.
     */
    private var categories :List<Label> = ArrayList()
    /**
     * Banners from the most recent banner response, read by position when a banner is clicked; a
     * missing data list is stored as an empty list.
     */
    private var bannerRes :List<Banner>?=null
    /**
     * Tab titles and pager pages, built in parallel from categories with one entry per label; both
     * lists are cleared and refilled on each successful label query.
     */
    private val titles = mutableListOf<String>()

    private val fragments : MutableList<Fragment> = mutableListOf()


    /**
     * Banner auto-play runs only while the fragment is resumed; onPause and onDestroyView stop it
     * again.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<YouthBanner<*, *>> (R.id.mBanner)?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<YouthBanner<*, *>> (R.id.mBanner)?.stop()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<YouthBanner<*, *>> (R.id.mBanner)?.stop()

    }

    override fun initView(savedInstanceState: Bundle?) {

        // The logo URL comes from stored config, with the bundled logo used as both the
        // placeholder and the error image.
        ImageHelper.getLoader()
            .net(requireView().findViewById<ImageFilterView>(R.id.ivLogo),Configs.SP.getHeadLogo(),
            ILoader.Options(R.mipmap.home_top_logo,R.mipmap.home_top_logo))

        Glide.with(requireView().findViewById<ImageView>(R.id.ivHeadBg)).load(Configs.SP.getHeadImage()).into(requireView().findViewById<ImageView>(R.id.ivHeadBg))

        // The banner switches pages every 4000 ms and ties its own lifecycle to this fragment.
        requireView().findViewById<YouthBanner<*, *>> (R.id.mBanner)!!.addBannerLifecycleObserver(this).setIndicator(CircleIndicator(context))
            .setLoopTime(4000)
            .isAutoLoop(true)
        // Status 0 reloads banners and labels. Status 2 ends the pull-to-refresh spinner, which
        // queryData does not finish itself when labels exist.
        BusProvider.getBus().subscribe(this,object : RxBus.Callback<BusEvent>(){
            override fun onEvent(t: BusEvent?) {
                if (t?.status == 0){
                    queryData()

                }else if (t?.status == 2){
                    requireView().findViewById<SmartRefreshLayout> (R.id.refreshView).finishRefresh()
                }
            }
        })
        requireView().findViewById<ShapeLinearLayout> (R.id.searchView)!!.setOnClickListener {
            startActivity(Intent(ctx,SearchActivity::class.java))
        }
        requireView().findViewById<ImageFilterView> (R.id.btnLabel)!!.setOnClickListener {
            // The login dialog is shown when needsLogin() returns true; label management opens only
            // when it returns false.
            if (Configs.SP.needsLogin()) {
                MessageDialog(ctx)
                    .setMessage("需登录后查看，是否登录")
                    .setRightBtn("登录")
                    .setEvent(object : MessageDialog.Event{
                        override fun onTrue() {
                            startActivity(Intent(ctx,LoginActivity::class.java))
                        }

                    }).show()

                return@setOnClickListener
            }
            // Request code 1 is matched in onActivityResult, so a confirmed label change reloads
            // the tabs.
            startActivityForResult(Intent(ctx,LabelManagerActivity::class.java),1)
        }
        requireView().findViewById<ImageView> (R.id.ivRight)!!.setOnClickListener {
            startActivity(Intent(ctx, MineActivity::class.java))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the label manager reloads; a cancelled return keeps the current
        // tabs.
        if (resultCode == Activity.RESULT_OK && requestCode == 1){
            queryData()
        }
    }
    override fun bindEvent() {
        // Selecting a tab whose label has is_jump equal to 1 also opens its jump_url in an
        // external viewer. A null or empty URL opens nothing, and other labels only switch pages.
        requireView().findViewById<SlidingTabLayout> (R.id.mTabLayout)!!.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                if (categories.isEmpty()){
                    return
                }
                val data = categories[position]
                if (data.is_jump==1){
                    if (data.jump_url.isNullOrEmpty()){
                        return
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.jump_url?:"")))
                }
            }

            override fun onTabReselect(position: Int) {
            }

        })
        // Load-more is disabled; onLoadMore only closes the footer if it ever fires.
        requireView().findViewById<SmartRefreshLayout> (R.id.refreshView).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout> (R.id.refreshView).setEnableAutoLoadMore(false)
        requireView().findViewById<SmartRefreshLayout> (R.id.refreshView).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            // With no labels loaded yet, the full query runs again. Otherwise only the banners are
            // reloaded, and a refresh event carrying the current tab's label id is posted for the
            // content pages, leaving the tabs intact.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val currentTab = requireView().findViewById<SlidingTabLayout> (R.id.mTabLayout).currentTab
                if (categories.isEmpty()){
                    queryData()
                }else{
                    refreshBanner()
                    BusProvider.getBus().post(BusEvent.buildRefreshHomeContent(categories[currentTab].id?:""))
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore()
            }

        })
    }

    /**
     * Also starts or stops the banner when a hosting pager changes this fragment's visibility.
     * Before the view exists, view is null and nothing happens.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        view?.findViewById<YouthBanner<*, *>>(R.id.mBanner).let {
            if (isVisibleToUser){
                it?.start()
            }else{
                it?.stop()
            }

        }
    }

    override fun initData() {
        queryData()
    }

    override fun contentViewId(): Int=R.layout.fragment_home

    /**
     * Re-requests only the banners and reinstalls the adapter and click handler, just as the
     * banner half of queryData does; a failure is ignored and leaves the old banners shown.
     */
    private fun refreshBanner(){
        Configs.Http.getApi()
            .queryBanner()
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : XSubscriber<BaseListResult<Banner>>(){
                override fun onSuccess(res: BaseListResult<Banner>) {
                    bannerRes = res.data?: mutableListOf()
                    requireView().findViewById<YouthBanner<String, BannerImageAdapter>> (R.id.mBanner).let {
                        val bannerView = it
                        bannerView.setAdapter(BannerImageAdapter(bannerRes?.map {
                            it.cover_image?:""
                        }?: mutableListOf()))
                        // Clicks read bannerRes at the clicked position. A null jump_switch counts
                        // as 0, so only banners with jump_switch 1 open the detail screen, passing
                        // re_id as "id".
                        bannerView.setOnBannerListener { data, position ->
                            val data = bannerRes?.get(position)?:return@setOnBannerListener
                            if (data.jump_switch?:0==1){
                                startActivity(Intent(bannerView.context,HomeContentDetailActivity::class.java).apply {
                                    putExtra("id",data.re_id)
                                })
                            }
                        }
                    }
                }

                override fun onFail(error: NetError) {
                }

            })
    }

    /**
     * The label request starts only after the banner response arrives, and bannerRes is set inside
     * flatMap, so it is filled before onSuccess runs. A failure in either request goes to onFail,
     * and no views are updated.
     */
    private fun queryData() {
        Configs.Http.getApi()
            .queryBanner()
            .flatMap {
                bannerRes = it.data?: mutableListOf()
                return@flatMap Configs.Http.getApi().queryUserLabel()
            }
            .compose(bindToLifecycle())
            .compose(RxUtils.applySchedulers())
            .subscribe(object : AppSubscriber<BaseListResult<Label>>(){
                override fun onSuccess(res: BaseListResult<Label>) {

                    requireView().findViewById<YouthBanner<String, BannerImageAdapter>> (R.id.mBanner).let {
                        val bannerView = it
                        bannerView.setAdapter(BannerImageAdapter(bannerRes?.map {
                            it.cover_image?:""
                        }?: mutableListOf()))
                        bannerView.setOnBannerListener { data, position ->
                            val data = bannerRes?.get(position)?:return@setOnBannerListener
                            if (data.jump_switch?:0==1){
                                startActivity(Intent(bannerView.context,HomeContentDetailActivity::class.java).apply {
                                    putExtra("id",data.re_id)
                                })
                            }
                        }
                    }

                    // With no labels, the tabs and pager are hidden and the refresh indicator is
                    // finished directly on this path.
                    categories= res.data?: mutableListOf()
                    if (categories.isEmpty()){
                        requireView().findViewById<SlidingTabLayout> (R.id.mTabLayout)!!.visibility = View.GONE
                        requireView().findViewById<ViewPager> (R.id.mViewPager).visibility = View.GONE
                        requireView().findViewById<SmartRefreshLayout> (R.id.refreshView).finishRefresh()

                        return
                    }
                    requireView().findViewById<SlidingTabLayout> (R.id.mTabLayout)!!.visibility = View.VISIBLE
                    requireView().findViewById<ViewPager> (R.id.mViewPager).visibility = View.VISIBLE
                    fragments.clear()
                    titles.clear()
                    // Example: labels A and B give titles [A, B] and two content pages built from
                    // their ids; null names and ids become empty strings.
                    categories.forEach {
                        titles.add(it.name?:"")
                        fragments.add(HomeContentFragment.newInstance(it.id?:""))
                    }

                    // A new adapter is built on each query instead of the old one being updated.
                    val adapter = StatePagerAdapter(childFragmentManager,fragments,titles)
                    requireView().findViewById<ViewPager> (R.id.mViewPager)?.removeAllViewsInLayout()
                    requireView().findViewById<ViewPager> (R.id.mViewPager)?.adapter = adapter
                    //设置缓存数量
                    requireView().findViewById<ViewPager> (R.id.mViewPager)?.offscreenPageLimit = 0
                    requireView().findViewById<ViewPager> (R.id.mViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        // Keeps the tab strip highlight in step with pages changed by swiping.
                        override fun onPageSelected(position: Int) {
                            requireView().findViewById<SlidingTabLayout> (R.id.mTabLayout).setCurrentTab(position,true)
                        }
                    })
                    requireView().findViewById<SlidingTabLayout> (R.id.mTabLayout).setViewPager(requireView().findViewById<ViewPager> (R.id.mViewPager))
                }

                override fun onFail(error: NetError) {
                    super.onFail(error)
                }

            })
    }
    /**
     * Stores references to the given lists rather than copies, and returns pages and titles by
     * position.
     */
    class StatePagerAdapter(fm: FragmentManager, private var fragments: List<Fragment>, private var titles: List<String>) :
        FragmentStatePagerAdapter(fm, 0) {

        /**
         * With an empty title list, getPageTitle falls back to the superclass result.
         */
        constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm, fragments, ArrayList())

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (titles.isNotEmpty()) titles[position] else super.getPageTitle(position)
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on a data-set change, so pages
         * are recreated rather than reused.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }
}
