/*
 * Builds and shows ActionSheetDialog bottom sheets from a list of LabelData, in four overloads
 * that differ only in whether a title is shown and whether the pick goes to a caller listener or
 * straight into a TextView. Each overload creates a fresh dialog with the data and a null third
 * argument, sets cancel and item text to #333333 and shows it at once, so nothing is kept between
 * calls.
 */
package android.comment.lib.ui.picker

import android.content.Context
import android.graphics.Color
import android.widget.TextView

/**
 * 底部弹出布局
 */
class ActionSheetTools {
    fun showBottomSelectView(
        context: Context, data: List<LabelData>,
        clickListener: OnItemClickListener<out LabelData>
    ) {
        ActionSheetDialog(
            context,
            data,
            null
        )
            .isTitleShow(false)
            .cancelText(Color.parseColor("#333333"))
            .itemTextColor(Color.parseColor("#333333"))
            .setOnOperationItemClickL(clickListener).show()
    }

    /**
     * Untitled variant that writes the chosen item into textView instead of calling back to the
     * caller.
     */
    fun showBottomSelectView(context: Context, data: List<LabelData>, textView: TextView) {
        ActionSheetDialog(
            context,
            data,
            null
        )
            .isTitleShow(false)
            .cancelText(Color.parseColor("#333333"))
            .itemTextColor(Color.parseColor("#333333"))
            .setOnOperationItemClickL(object : OnItemClickListener<LabelData> {
                override fun onItemResult(data: LabelData) {
                    // The tag holds the chosen id and the text holds its name, so later code can
                    // read the id back from textView.tag; each pick overwrites both.
                    textView.tag = data.getItemId()
                    textView.text = data.getItemName()
                }
            }).show()
    }

    fun showBottomSelectView(
        context: Context, title: String, data: List<LabelData>,
        clickListener: OnItemClickListener<out LabelData>
    ) {
        ActionSheetDialog(
            context,
            data,
            null
        )
            .isTitleShow(true)
            .title(title)
            .cancelText(Color.parseColor("#333333"))
            .itemTextColor(Color.parseColor("#333333"))
            .setOnOperationItemClickL(clickListener).show()
    }

    /**
     * Titled form of the TextView variant, with the same tag and text writes as the untitled one.
     */
    fun showBottomSelectView(context: Context, title: String, data: List<LabelData>, textView: TextView) {
        ActionSheetDialog(
            context,
            data,
            null
        )
            .isTitleShow(true)
            .title(title)
            .cancelText(Color.parseColor("#333333"))
            .itemTextColor(Color.parseColor("#333333"))
            .setOnOperationItemClickL(object : OnItemClickListener<LabelData> {
                override fun onItemResult(data: LabelData) {
                    textView.tag = data.getItemId()
                    textView.text = data.getItemName()
                }
            }).show()
    }
}
