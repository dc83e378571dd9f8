package com.melnedor.activity.comment

import android.comment.lib.common.event.IBus

/**
 * Event of the app bus (BusProvider.bus).
 * tag: 0 account changed (VideoDetailActivity reloads), 1 home content, 3 switch to the home tab.
 * status: 0 reload the page, 1 refresh the home page whose target equals obj, 2 that refresh has
 * finished, -1 none.
 * obj: the target label id (String) of status 1 and 2.
 */
class BusEvent(override val tag: Int, val status: Int, val obj: Any?) : IBus.AbsEvent() {

    companion object {
        /**
         * status -1: a tab switch carries no page and no target.
         */
        @JvmStatic
        fun switchTabHome() = BusEvent(3, -1, null)

        /**
         * Asks the home page showing label target to refresh; buildRefreshHomeContentFinish
         * answers with the same target.
         */
        @JvmStatic
        fun buildRefreshHomeContent(target: String) = BusEvent(1, 1, target)

        @JvmStatic
        fun buildRefreshHomeContentFinish(target: String) = BusEvent(1, 2, target)
    }
}
