/*
 * Shows one row per image filter, labelled with the filter alias and a preview of the picked image
 * run through that filter, and tracks which row is selected. setup supplies the image, crops it to
 * a centered square and rebinds every row. Each preview comes from the BitmapLoadUtils cache,
 * keyed by image URI and filter id; on a miss it is filtered asynchronously and then stored. A row
 * tap moves checkedPosition, rebinds all rows and reports the position to the OnClickListener. Row
 * 0 is the no-filter entry and shows a border instead of the check image when selected.
 */
package com.kakao.rocket.ui.picker.filter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.a11y

import net.daum.mf.imagefilter.MobileImageFilterLibrary
import net.daum.mf.imagefilter.common.MTError
import net.daum.mf.imagefilter.loader.MTFilter

class MediaFilterListAdapter(
    private val context: Context,
    private val filterList: List<MTFilter>
) : RecyclerView.Adapter<MediaFilterListAdapter.ViewHolder>() {
    private var selectedView: View? = null
    /**
     * Index of the selected row; it starts at 0, so the no-filter row is selected until setup or a
     * tap changes it.
     */
    private var checkedPosition = 0
    /**
     * Used only to build cache keys; it stays null until setup runs, so a key built before then
     * starts with "null".
     */
    private var imageUri: String? = null
    /**
     * Centered-square copy of the image; while it is null, rows still bind their label and
     * selection but get no preview.
     */
    private var imageBitmap: Bitmap? = null
    private var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onFilterClick(position: Int)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val filterTextView: TextView = itemView.findViewById(R.id.filter_name)
        val filterImageView: ImageView = itemView.findViewById(R.id.thumbnail)
        val selectedView: ImageView = itemView.findViewById(R.id.selected_image)
        private val selectedBorderView: ImageView = itemView.findViewById(R.id.selected_border_image)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val pos = adapterPosition
            if (pos < 0 || pos >= filterList.size) return  // adapterPosition is invalid
            setCheckedPosition(pos)
            // checkedPosition equals pos here, because setCheckedPosition has just stored it.
            onClickListener?.onFilterClick(checkedPosition)
            a11y()
        }

        /**
         * Picks one of three states: border only (selected no-filter row), check image only (any
         * other selected row), or neither.
         */
        fun setSelected(isShow: Boolean, isShowDim: Boolean) {
            if (isShow) {
                if (isShowDim) {
                    Views.visible(selectedBorderView)
                    Views.gone(selectedView)
                } else {
                    Views.gone(selectedBorderView)
                    Views.visible(selectedView)
                }
            } else {
                Views.gone(selectedView)
                Views.gone(selectedBorderView)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = filterList[position]
        holder.filterTextView.text = filter.alias

        // Selected View
        val isSelected = position == checkedPosition
        val isNoneFilter = position == NONE_FILTER_POSITION
        holder.setSelected(isSelected, isNoneFilter)
        a11y()

        // Image View
        val bitmap = imageBitmap ?: return
        // For an imageUri of "img" and a filter id of 7, the key is "img_7", so each image and
        // filter pair has its own cache entry.
        val cacheKey = getFilterCacheKey(filter)
        val cachedBitmap = BitmapLoadUtils.getBitmap(cacheKey, "filteredImageKey")
        // The tag records which filter this view is showing now, so a late callback for a recycled
        // holder can be told apart.
        holder.filterImageView.tag = filter.id
        if (cachedBitmap != null) {
            holder.filterImageView.setImageBitmap(cachedBitmap)
        } else {
            // The unfiltered square is shown until the filtered result arrives.
            holder.filterImageView.setImageBitmap(bitmap)
            MobileImageFilterLibrary.getInstance().filterAsyncWithImage(bitmap, filter, 1f, holder.filterImageView) { mtFilter: MTFilter, filteredBitmap: Bitmap?, error: MTError? ->
                if (filteredBitmap != null) {
                    BitmapLoadUtils.setBitmap(filteredBitmap, cacheKey, "filteredImageKey")
                    // The result is always cached, but it is only drawn if the view still shows
                    // this filter; otherwise a recycled row would get another filter's preview.
                    if (holder.filterImageView.tag == mtFilter.id) {
                        holder.filterImageView.setImageBitmap(filteredBitmap)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.filter_view, parent, false)

        return ViewHolder(view)
    }

    /**
     * For 1200x800 the size is 800 and xOffset is (1200-800)/2 = 200; for 801x800 it is
     * (1/2.0).toInt() = 0. Any exception from Bitmap.createBitmap makes it return null.
     */
    private fun createCenterSquareBitmap(bitmap: Bitmap): Bitmap? {
        return try {
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val size = bitmapWidth.coerceAtMost(bitmapHeight)
            var xOffset = 0
            var yOffset = 0
            if (bitmapWidth > bitmapHeight) {
                xOffset = ((bitmapWidth - bitmapHeight) / 2.0).toInt()
            } else {
                yOffset = ((bitmapHeight - bitmapWidth) / 2.0).toInt()
            }
            Bitmap.createBitmap(bitmap, xOffset, yOffset, size, size)
        } catch (e: Exception) {
            null
        }
    }

    private fun getFilterCacheKey(filter: MTFilter): String {
        return "${imageUri}_${filter.id}"
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        // A full rebind is needed because the row that was selected before must clear its
        // indicator as well.
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setup(imageUri: String, selectedPos: Int, imageBitmap: Bitmap) {
        // The same URI and the same position make this a no-op, and the bitmap argument is then
        // ignored even if it differs.
        if (this.imageUri == imageUri && checkedPosition == selectedPos) {
            return
        }
        this.imageUri = imageUri
        checkedPosition = selectedPos
        this.imageBitmap = createCenterSquareBitmap(imageBitmap)
        // Rebinds every row so each row rebuilds its cache key and preview from the new image.
        notifyItemRangeChanged(0, filterList.size)
    }

    companion object {
        private const val NONE_FILTER_POSITION = 0
    }
}
