/*
 * Binds an array of colour resources to circular swatch views in a RecyclerView and tracks one
 * checked index. A tap stores the tapped index and reports it through ColorItemClickListener.
 * setCheckedPosition sets the index from outside and rebinds every row. Binding marks only the row
 * equal to the checked index as selected.
 */
package com.kakao.rocket.ui.picker.editor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.widget.ColorSetItemView

class ColorSetAdapter(
    private val context: Context,
    private val colorResArray: IntArray,
    private val a11yColors: IntArray,
    private val itemClickListener: ColorItemClickListener
) : RecyclerView.Adapter<ColorSetAdapter.ViewHolder>() {
    private val len: Int = this.colorResArray.size
    /**
     * Index 1 starts checked, not 0.
     */
    private var checkedPosition: Int = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Entries are colour resource ids, resolved to colour values for this context.
        holder.colorSetItemView.setColor(ContextCompat.getColor(context, colorResArray[position]))
        holder.colorSetItemView.setContentDescription(getContentDescription(position))
        a11y()
        holder.setSelected(position == this.checkedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.circle_color_item_layout, parent, false))
    }

    private fun getContentDescription(index: Int): CharSequence {
        a11y()
        return ""
    }

    fun getCheckedPosition(): Int = checkedPosition

    fun getColor(index: Int): Int =
            if (index in 0 until len) this.colorResArray[index] else -1

    override fun getItemCount(): Int = len

    override fun getItemId(position: Int): Long = position.toLong()

    fun setCheckedPosition(checkedPosition: Int) {
        this.checkedPosition = checkedPosition
        // A full refresh, so the old and new checked rows both rebind their selected state.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val colorSetItemView: ColorSetItemView

        init {
            this.colorSetItemView = itemView.findViewById<View>(R.id.v_item) as ColorSetItemView
            this.colorSetItemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            val layoutPosition = getBindingAdapterPosition()
            // Skips -1, which RecyclerView reports while the holder has no adapter position, and
            // any index at or past len.
            if (layoutPosition <= -1 || layoutPosition >= this@ColorSetAdapter.len) {
                return
            }
            // Stored before notifying, so the listener reads the new index through
            // getCheckedPosition.
            this@ColorSetAdapter.checkedPosition = layoutPosition
            this@ColorSetAdapter.itemClickListener.onColorItemClick(this@ColorSetAdapter.getCheckedPosition())
            a11y()
        }

        fun setSelected(selected: Boolean) {
            this.colorSetItemView.setSelected(selected)
            a11y()
        }
    }

    fun interface ColorItemClickListener {
        fun onColorItemClick(position: Int)
    }
}
