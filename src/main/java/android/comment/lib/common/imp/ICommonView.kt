/*
 * Declares setup hooks, a layout id and loading show/hide calls for screens.
 */
package android.comment.lib.common.imp

import android.os.Bundle

interface ICommonView:IConfigView {
    fun initView(savedInstanceState: Bundle?)
    fun initData()
    fun bindEvent()
    fun contentViewId():Int
    fun showLoading(message:String)
    fun hideLoading()
}
