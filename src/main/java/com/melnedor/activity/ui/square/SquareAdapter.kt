/*
 * Binds each content row to an avatar, nickname, intro and a subscription toggle whose label
 * follows is_sub. Tapping the toggle first checks for login, and if login is needed it only offers
 * to open LoginActivity. Otherwise it calls subscription with the item's id. On a successful
 * result it flips is_sub on the item and relabels the view; otherwise it toasts the server
 * message.
 */
package com.melnedor.activity.ui.square

import android.comment.lib.common.event.RxUtils
import android.comment.lib.imageloader.ImageHelper
import android.comment.lib.network.client.XSubscriber
import android.comment.lib.tools.other.ToastHelper
import android.content.Intent
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R
import com.melnedor.activity.comment.Configs
import com.melnedor.activity.comment.MessageDialog
import com.melnedor.activity.model.MineContent
import com.melnedor.activity.net.BaseResult
import com.melnedor.activity.ui.login.LoginActivity

/**
 * Implementing LoadMoreModule is what provides the loadMoreModule the activity configures.
 */
class SquareAdapter : BaseQuickAdapter<MineContent, BaseViewHolder>(R.layout.adapter_square_sub_item), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MineContent) {
        ImageHelper.loader.net(holder.getView(R.id.ivIcon), item.avatar ?: "",
            Configs.option)
        holder.setText(R.id.tvName, item.nickname ?: "")
        holder.setText(R.id.tvIntro, item.intro ?: "")
        val tvSub = holder.getView<TextView>(R.id.tvSub)
        // Only 0 selects the first label; any other value shows the second.
        tvSub.text = if (item.is_sub == 0) {
            "订阅"
        } else {
            "取消订阅"
        }
        // Reassigned on every bind so the listener captures this row's current item and view.
        tvSub.setOnClickListener {
            if (Configs.SP.needsLogin()) {
                MessageDialog(context).setMessage("需登录后查看，是否登录").setRightBtn("登录")
                    .setEvent(object : MessageDialog.Event {
                        override fun onTrue() {
                            context.startActivity(Intent(context, LoginActivity::class.java))
                        }

                    })
                    .show()
                return@setOnClickListener
            }
            // The same call is made to subscribe and to unsubscribe; a null id is sent as an empty
            // string, and this request is not tied to a lifecycle.
            Configs.Http.api.subscription(item.id ?: "").compose(RxUtils.applySchedulers()).subscribe(object : XSubscriber<BaseResult>() {
                override fun onSuccess(res: BaseResult) {
                    if (res.isSuccess) {
                        // The item object in the adapter's list is changed in place, so later
                        // rebinds show the new state without a refetch.
                        if (item.is_sub == 0) {
                            item.is_sub = 1
                        } else {
                            item.is_sub = 0
                        }
                        tvSub.text = if (item.is_sub == 0) {
                            "订阅"
                        } else {
                            "取消订阅"
                        }
                        return
                    }
                    // On an unsuccessful result the item is left unchanged.
                    ToastHelper.DEFAULT.show(res.msg)
                }
            })
        }
    }

}
