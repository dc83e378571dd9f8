/*
 * Holds one RecyclerView item view and offers setters that locate a child by id and change its
 * appearance, text, image, progress, rating or listeners. Every setter reaches the child through
 * getView, which fills a SparseArray cache on the first lookup of an id so later binds of the same
 * holder skip findViewById. The setters return this so calls chain. Child click routing takes two
 * steps: setItemClick stores a callback, and addOnClickListener makes a child forward its clicks
 * to that callback with the holder's current adapter position.
 */
package android.comment.lib.ui.recycle.holder

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.util.Linkify
import android.util.SparseArray
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.regex.Pattern

open class XViewHolder(private val mConvertView: View) : RecyclerView.ViewHolder(mConvertView) {
    // Caches looked-up views to avoid repeated findViewById calls
    private val views = SparseArray<View>()

    val context: Context get() = mConvertView.context

    /**
     * The cast is unchecked because T is erased. A wrong T for the id fails with
     * ClassCastException where the caller uses the result, not inside this method.
     */
    private fun <T : View> findView(id: Int): T {
        return mConvertView.findViewById<View>(id) as T
    }

    /**
     * On a cache miss this calls findView and stores the result under the id. A second getView
     * with the same id on this holder then returns the stored instance without searching the tree.
     */
    fun <T : View> getView(id: Int): T {
        var view = views[id]
        if (view == null) {
            view = findView(id)
            views.put(id, view)
        }
        return view as T
    }

    fun setBackgroundResource(id: Int, resId: Int): XViewHolder {
        val view: View = getView(id)
        view.setBackgroundResource(resId)
        return this
    }

    fun setBackground(id: Int, drawable: Drawable): XViewHolder {
        val view: View = getView(id)
        view.background = drawable
        return this
    }

    fun setBackgroundColor(id: Int, color: Int): XViewHolder {
        val view: View = getView(id)
        view.setBackgroundColor(color)
        return this
    }

    fun setTag(id: Int, tag: Any): XViewHolder {
        val view: View = getView(id)
        view.tag = tag
        return this
    }

    /**
     * Android requires key to be an application resource id; any other int makes View.setTag throw
     * IllegalArgumentException.
     */
    fun setTag(id: Int, key: Int, tag: Any): XViewHolder {
        val view: View = getView(id)
        view.setTag(key, tag)
        return this
    }

    fun setVisibility(id: Int, visibility: Int): XViewHolder {
        val view: View = getView(id)
        view.visibility = visibility
        return this
    }

    /**
     * false maps to GONE, so the view also gives up its layout space, unlike setInvisible below.
     */
    fun setVisibility(id: Int, isVisible: Boolean): XViewHolder {
        return setVisibility(id, if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * 占用位置的隐藏
     */
    fun setInvisible(id: Int, isVisible: Boolean): XViewHolder {
        return setVisibility(id, if (isVisible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * SDK 11
     */
    fun setAlpha(id: Int, alpha: Float): XViewHolder {
        val view: View = getView(id)
        // View.alpha does not exist below API 11. Instead, an AlphaAnimation from alpha to the
        // same alpha, with fillAfter, leaves the view drawn at that opacity after the animation
        // ends.
        if (Build.VERSION.SDK_INT < 11) {
            val alphaAnimation = AlphaAnimation(alpha, alpha)
            alphaAnimation.fillAfter = true
            view.startAnimation(alphaAnimation)
        } else {
            view.alpha = alpha
        }
        return this
    }

    fun setCompoundDrawableLeft(id: Int, drawable: Drawable): XViewHolder {
        // Each single-side helper passes null for the other three sides. For example,
        // setCompoundDrawableLeft clears any top, right or bottom drawable already on the
        // TextView.
        setCompoundDrawables(id, drawable, null, null, null)
        return this
    }

    fun setCompoundDrawableTop(id: Int, drawable: Drawable): XViewHolder {
        setCompoundDrawables(id, null, drawable, null, null)
        return this
    }

    fun setCompoundDrawableRight(id: Int, drawable: Drawable): XViewHolder {
        setCompoundDrawables(id, null, null, drawable, null)
        return this
    }

    fun setCompoundDrawableBottom(id: Int, drawable: Drawable): XViewHolder {
        setCompoundDrawables(id, null, null, null, drawable)
        return this
    }

    /**
     * TextView.setCompoundDrawables draws each drawable with the bounds it already has, so callers
     * must call setBounds on them first. The intrinsic-bounds variant below takes each drawable's
     * own size instead.
     */
    fun setCompoundDrawables(id: Int, left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?): XViewHolder {
        val textView = getView<TextView>(id)
        textView.setCompoundDrawables(left, top, right, bottom)
        return this
    }

    fun setCompoundDrawablePadding(id: Int, padding: Int): XViewHolder {
        val textView = getView<TextView>(id)
        textView.compoundDrawablePadding = padding
        return this
    }

    fun setCompoundDrawablesWithIntrinsicBounds(id: Int, left: Drawable, top: Drawable, right: Drawable, bottom: Drawable): XViewHolder {
        val textView = getView<TextView>(id)
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        return this
    }

    /**
     * resId must be a string resource; an int that is not one makes TextView throw
     * Resources.NotFoundException.
     */
    fun setText(id: Int, resId: Int): XViewHolder {
        val view = getView<TextView>(id)
        view.setText(resId)
        return this
    }

    fun setText(id: Int, text: CharSequence): XViewHolder {
        val view = getView<TextView>(id)
        view.text = text
        return this
    }

    fun setTextColor(id: Int, color: Int): XViewHolder {
        val view = getView<TextView>(id)
        view.setTextColor(color)
        return this
    }

    fun setTextColor(id: Int, colors: ColorStateList): XViewHolder {
        val view = getView<TextView>(id)
        view.setTextColor(colors)
        return this
    }

    fun setTypeface(id: Int, tf: Typeface): XViewHolder {
        val view = getView<TextView>(id)
        view.typeface = tf
        return this
    }

    fun setTypeface(id: Int, tf: Typeface, style: Int): XViewHolder {
        val view = getView<TextView>(id)
        view.setTypeface(tf, style)
        return this
    }

    fun addLinks(id: Int): XViewHolder {
        val tv = getView<TextView>(id)
        // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses into links.
        Linkify.addLinks(tv, Linkify.ALL)
        return this
    }

    fun addLinks(id: Int, mask: Int): XViewHolder {
        val tv = getView<TextView>(id)
        Linkify.addLinks(tv, mask)
        return this
    }

    /**
     * Each match of pattern becomes a link whose URL is scheme plus the matched text. For example,
     * scheme "tel:" and match "123" give "tel:123".
     */
    fun addLinks(id: Int, pattern: Pattern, scheme: String): XViewHolder {
        val tv = getView<TextView>(id)
        Linkify.addLinks(tv, pattern, scheme)
        return this
    }

    fun setImageResource(id: Int, resId: Int): XViewHolder {
        val view = getView<ImageView>(id)
        view.setImageResource(resId)
        return this
    }

    fun setImageBitmap(id: Int, bitmap: Bitmap): XViewHolder {
        val view = getView<ImageView>(id)
        view.setImageBitmap(bitmap)
        return this
    }

    fun setImageDrawable(id: Int, drawable: Drawable): XViewHolder {
        val view = getView<ImageView>(id)
        view.setImageDrawable(drawable)
        return this
    }

    /**
     * ProgressBar clamps progress to its max. With max 100, setProgress(id, 150) shows 100, so
     * when both values change, call setMax first.
     */
    fun setProgress(id: Int, progress: Int): XViewHolder {
        val view = getView<ProgressBar>(id)
        view.progress = progress
        return this
    }

    fun setMax(id: Int, max: Int): XViewHolder {
        val view = getView<ProgressBar>(id)
        view.max = max
        return this
    }

    fun setRating(id: Int, rating: Float): XViewHolder {
        val view = getView<RatingBar>(id)
        view.rating = rating
        return this
    }

    fun setRating(id: Int, rating: Float, max: Int): XViewHolder {
        val view = getView<RatingBar>(id)
        view.rating = rating
        view.max = max
        return this
    }

    fun setNumStars(id: Int, numStars: Int): XViewHolder {
        val view = getView<RatingBar>(id)
        view.numStars = numStars
        return this
    }

    fun setOnClickListener(id: Int, onClickListener: View.OnClickListener): XViewHolder {
        val view: View = getView(id)
        view.setOnClickListener(onClickListener)
        return this
    }

    fun setOnTouchListener(id: Int, onTouchListener: View.OnTouchListener): XViewHolder {
        val view: View = getView(id)
        view.setOnTouchListener(onTouchListener)
        return this
    }

    fun setOnLongClickListener(id: Int, onLongClickListener: View.OnLongClickListener): XViewHolder {
        val view: View = getView(id)
        view.setOnLongClickListener(onLongClickListener)
        return this
    }

    fun setOnKeyListener(id: Int, onKeyListener: View.OnKeyListener): XViewHolder {
        val view: View = getView(id)
        view.setOnKeyListener(onKeyListener)
        return this
    }

    /**
     * The holder reads this field when a click happens, not when addOnClickListener runs, so the
     * callback may be set before or after children are wired. While it is null, clicks on wired
     * children do nothing.
     */
    private var onItemClick: OnItemClick? = null

    fun setItemClick(onItemClick: OnItemClick): XViewHolder {
        this.onItemClick = onItemClick
        return this
    }

    /**
     * 点击item的某个组件
     */
    fun addOnClickListener(id: Int): XViewHolder {
        val view: View = getView(id)
        // adapterPosition is read on each click, so it gives the item's position at that moment.
        // If the holder has no bound position then, the value is RecyclerView.NO_POSITION (-1).
        // isChild is passed as true here.
        view.setOnClickListener { v -> if (onItemClick != null) onItemClick!!.onItemClick(v, adapterPosition, true) }
        return this
    }

    /**
     * Receives the clicks forwarded by addOnClickListener with the clicked view and the position;
     * this holder only ever passes true for isChild.
     */
    interface OnItemClick {
        /**
         * isChild
         * true 表示子组件，false表示item的是组件
         */
        fun onItemClick(view: View, position: Int, isChild: Boolean)
    }
}
