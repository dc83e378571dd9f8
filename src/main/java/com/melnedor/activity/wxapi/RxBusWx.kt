/*
 * Event carrying an integer status and an editable message; its tag returns the status value.
 */
package com.melnedor.activity.wxapi

import android.comment.lib.common.event.IBus

class RxBusWx : IBus.AbsEvent {
    val status: Int
    var msg: String

    constructor(status: Int, msg: String) {
        this.status = status
        this.msg = msg
    }

    override val tag: Int
        get() = status
}
