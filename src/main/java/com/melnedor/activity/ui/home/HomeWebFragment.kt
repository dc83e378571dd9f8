/*
 * Shows one web page in a WebView, with its address and a matching key passed in through arguments
 * by newInstance. It loads the page when data is first set up, and again whenever a bus event with
 * status 1 names its key, answering each load with a finish event.
 */
package com.melnedor.activity.ui.home

import android.comment.lib.common.event.BusProvider
import android.comment.lib.common.fragment.CommonFragment
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import com.blankj.rxbus.RxBus
import com.melnedor.activity.R
import com.melnedor.activity.comment.BusEvent

class HomeWebFragment :CommonFragment() {
    companion object{
        fun newInstance(path:String,target:String):HomeWebFragment{
            val fragment = HomeWebFragment()
            fragment.arguments = Bundle().apply {
                putString("path",path)
                putString("target",target)
            }
            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true;
    }

    override fun bindEvent() {
        BusProvider.getBus().subscribe(this,object : RxBus.Callback<BusEvent>(){
            override fun onEvent(t: BusEvent?) {
                if (t?.status == 1){
                    val target = t.obj
                    // Events whose obj differs from this fragment's target are ignored, so pages
                    // sharing the bus reload separately.
                    if (TextUtils.equals(arguments?.getString("target"),target as String)){
                        requireView().findViewById<WebView>(R.id.webView).loadUrl(arguments?.getString("path")?:"")
                        BusProvider.getBus().post(BusEvent.buildRefreshHomeContentFinish(""))
                    }
                }
            }

        })
    }

    override fun initData() {
        requireView().findViewById<WebView>(R.id.webView).loadUrl(arguments?.getString("path")?:"")
        // The finish event is posted right after loadUrl is called, without waiting for the page
        // to finish loading.
        BusProvider.getBus().post(BusEvent.buildRefreshHomeContentFinish(""))
    }

    override fun contentViewId(): Int = R.layout.web_fragment
}
