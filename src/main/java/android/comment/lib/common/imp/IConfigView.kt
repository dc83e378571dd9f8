/*
 * Declares status-bar setup plus flags for event-bus use and immersive UI.
 */
package android.comment.lib.common.imp

interface IConfigView {
    fun initStatusBar()
    fun rxBusEnable():Boolean
    fun immerseUiEnable():Boolean
}
