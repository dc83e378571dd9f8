/*
 * Extends ICommonView with a factory method that builds the view's presenter.
 */
package android.comment.lib.common.imp

interface IMVPView<Present>:ICommonView {
    fun buildPresent():Present
}
