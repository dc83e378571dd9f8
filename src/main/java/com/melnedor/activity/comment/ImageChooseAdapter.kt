/*
 * Shows chosen images, either web addresses or local file paths, then one add tile while fewer
 * than maxSize are held. The public urls list backs every row: getItemCount adds one slot past it
 * when below maxSize, and that slot at index urls.size is the add tile. Taps go out through
 * ImageCallback. The list changes only through the add, set and remove methods.
 */
package com.melnedor.activity.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melnedor.activity.R

import java.io.File

class ImageChooseAdapter @JvmOverloads constructor(maxSize:Int = 9) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives taps from bound rows: onRemove gets the tapped row's source string, and onAdd fires
     * from the add tile.
     */
    interface ImageCallback{
        fun onRemove(url:String);
        fun onAdd();
    }

    /**
     * Appends rather than replaces. Unlike addUrl, it keeps duplicates, and the list may pass
     * maxSize, in which case no add tile shows.
     */
    fun setUrls(data: List<String>) {
        this.urls.addAll(data)
        notifyDataSetChanged()
    }

    fun addUrl(res: String) {
        if (urls.contains(res)) {
            return
        }
        setUrl(res)
    }

    fun setUrls(data: List<String>, maxSize: Int) {
        this.maxSize = maxSize
        this.urls.addAll(data)
        notifyDataSetChanged()
    }

    fun clear() {
        urls.clear()
        notifyDataSetChanged()
    }

    fun remove(url: String) {
        val indexOf = urls.indexOf(url)
        if (indexOf == -1) {
            return
        }
        // Captured before removal: true when the list was below maxSize, so an add tile already
        // sat after the images.
        val hadAddTile = itemCount > urls.size
        urls.removeAt(indexOf)
        if (urls.isEmpty()) {
            // An emptied list restores the default limit of 9, dropping any maxSize set through
            // setUrls.
            maxSize = 9
        }
        notifyItemRemoved(indexOf)
        // A full list had no add tile; once below maxSize it shows again at the end.
        if (!hadAddTile && itemCount > urls.size) notifyItemInserted(urls.size)
        // Rebinds the remaining image rows so their close handlers read the shifted positions;
        // removing index 1 of 3 refreshes rows 0 and 1.
        notifyItemRangeChanged(0, urls.size)
    }

    fun setUrl(url: String) {
        this.urls.add(url)
        notifyDataSetChanged()
    }

    /**
     * Joins the sources with commas and trims the final one, so ["a","b"] gives "a,b" and an empty
     * list gives an empty string.
     */
    fun getUrlWithString(): String {
        val str = StringBuilder()
        urls.forEach {
            str.append(it)
            str.append(",")
        }
        return if (str.endsWith(",")) {
            str.toString().substring(0, str.length - 1)
        } else {
            str.toString()
        }
    }


    /**最大数量*/
    var maxSize = maxSize
    private var imageCallback:ImageCallback? = null;

    fun setImageCallback(imageCallback:ImageCallback){
        this.imageCallback = imageCallback
    }

    /**剩余可添加数量*/
    fun getMax() = maxSize - urls.size

    private val VIEW = 0x1

    private val ADD_VIEW = 0x2

    val urls = mutableListOf<String>()

    /**展示的view*/
    class ViewHolder(view: View) : BaseViewHolder(view)

    /**添加图片得view*/
    class ViewHolderTwo(view: View) : BaseViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.image_adapter, parent, false)
            return ViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_adapter, parent, false)
        return ViewHolderTwo(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val closeView = holder.getView<ImageView>(R.id.btnClose)
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener {
                // Uses the position fixed at bind time, so it relies on remove refreshing the rows
                // to stay aligned.
                imageCallback?.onRemove(urls[position])
            }
            holder.getView<ImageView>(R.id.imageViewPost).let {
                // Sources starting with http load as addresses; anything else loads as a local
                // file path.
                if (urls[position].startsWith("http")) {
                    Glide.with(it).load(urls[position]).apply(options).into(it)
                } else {
                    Glide.with(it).load(File(urls[position])).apply(options).into(it)
                }
                it.setOnClickListener { v ->

                }
            }
        } else if (holder is ViewHolderTwo) {
            val closeView = holder.getView<ImageView>(R.id.btnClose)
            closeView.visibility = View.INVISIBLE
            closeView.setOnClickListener {

            }
            holder.getView<ImageView>(R.id.imageViewPost).let {
                it.setImageResource(R.mipmap.shangchuan)
                it.setOnClickListener {
                    imageCallback?.onAdd()
                }
            }
        }

    }

    private val options = RequestOptions().placeholder(R.color.color_e)
            .error(R.color.color_e)

    /**
     * With maxSize 9, three images give 4 rows, and nine images give 9 rows with no add tile.
     */
    override fun getItemCount(): Int {
        return if (urls.size < maxSize) {
            urls.size + 1
        } else {
            urls.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (isShowAdd(position)) {
            return ADD_VIEW
        }
        return VIEW
    }

    /**
     * The add tile sits right after the last image, so it is at position urls.size, which is
     * position 0 for an empty list.
     */
    private fun isShowAdd(position: Int): Boolean {
        val itemCount = if (urls.size == 0) 0 else urls.size
        return position == itemCount
    }
}
