/*
 * Extends BaseViewHolder with chainable helpers that find a child view by id and then load a
 * remote image into it, toggle its visibility, set its text or attach a click listener. Each
 * helper returns this same holder, so calls can chain in one bind step.
 */
package android.comment.lib.ui.recycle.holder

import android.comment.lib.imageloader.ILoader
import android.comment.lib.imageloader.ImageHelper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CommonViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * A radius above zero goes through the loader's corner call with that radius. Zero or a
     * negative radius uses the plain net call. The error drawable is passed as both Options
     * arguments.
     */
    fun loadImageViewNet(
        @IdRes id: Int, url: String, @DrawableRes error: Int, @Dimension radius: Int
    ): CommonViewHolder = this.apply {
        getView<ImageView>(id).run {
            if (radius > 0) ImageHelper.getLoader().corner(this, url, radius, ILoader.Options(error, error))
            else ImageHelper.getLoader().net(this, url, ILoader.Options(error, error))
        }
    }

    fun loadCircle(@IdRes id: Int, url: String, @DrawableRes error: Int): CommonViewHolder = this.apply {
        getView<ImageView>(id).run {
            // The circle call takes the url before the view, unlike corner and net.
            ImageHelper.getLoader().circle(url, this, ILoader.Options(error, error))
        }
    }


    fun setVisibility(@IdRes id: Int, isVisible: Boolean): CommonViewHolder = this.apply {
        getView<View>(id).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Distinct JVM name avoids clashing with BaseViewHolder.setText(Int, CharSequence?)
    @JvmName("setText_2")
    fun setText(@IdRes id: Int, text: CharSequence): CommonViewHolder = this.apply {
        getView<TextView>(id).text = text
    }

    fun setOnClickListener(@IdRes id: Int, onClickListener: View.OnClickListener): CommonViewHolder = this.apply {
        getView<View>(id).setOnClickListener(onClickListener)
    }

}
