/*
 * Supplies the rows of a popup menu shown in a RecyclerView. Callers replace the whole menu
 * through setItemList, which refills the backing list and rebinds every row. ViewHolder.bind fills
 * each row with a title, an optional count, an optional tinted icon and a spoken description. A
 * row click goes to onClickListener, which is read at click time, so it can be set or changed
 * after the rows are bound.
 */
package com.kakao.talk.core.ui.widget.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.component.popup.PopupMenuItem
import com.kakao.rocket.core.designsystem.databinding.ItemTdPopupWindowBinding

class TdPopupWindowAdapter(val context: Context) : RecyclerView.Adapter<TdPopupWindowAdapter.ViewHolder>() {
    /**
     * setItemList copies items into this list and notifies the adapter; editing the list directly
     * does not refresh the rows.
     */
    var list: MutableList<PopupMenuItem> = mutableListOf()
    /**
     * While null, row clicks do nothing.
     */
    var onClickListener: ((item: PopupMenuItem) -> Unit)? = null

    inner class ViewHolder(val binding: ItemTdPopupWindowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PopupMenuItem, onItemClick: () -> Unit) {
            val title = item.getName(context)
            // A null count hides the count view further down.
            val count = item.formatCount()

            itemView.setOnClickListener {
                onItemClick()
            }

            val textColor = context.getColor(R.color.daynight_gray900s)
            with(binding.txtTitle) {
                text = title
                isSingleLine = item.singleLine
                // Multi-line titles are capped at two lines.
                if (!item.singleLine) {
                    maxLines = 2
                }
                setTextColor(textColor)
            }
            if (count != null) {
                binding.txtCount.text = count
            }
            // Visibility is set on every bind because recycled views may still show the previous
            // item's count.
            binding.txtCount.visibility = if (count == null) View.GONE else View.VISIBLE
            if (item.hasIcon()) {
                val itemDrawable = ContextCompat.getDrawable(context, item.drawableResId)
                var iconDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.popup_window_menu_icon)
                (iconDrawable as? LayerDrawable)?.setDrawableByLayerId(R.id.img_icon, itemDrawable)
                if (iconDrawable != null) {
                    // Tinting the whole layered drawable with the title colour makes the icon
                    // match the text.
                    DrawableCompat.setTint(iconDrawable, textColor)
                }
                binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
            } else {
                // Clears any icon left on a recycled view.
                binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            binding.txtTitle.setTextColor(context.getColor(R.color.daynight_gray900s))
            binding.txtCount.setTextColor(context.getColor(R.color.daynight_gray500s))
            binding.root.setBackgroundResource(R.drawable.daynight_selector_transparent_popup_item)
            // Builds "title, count" for accessibility, for example "Chats, 3"; the count is added
            // only when its view is visible.
            itemView.contentDescription = buildString {
                append(binding.txtTitle.text)
                if (binding.txtCount.isVisible) {
                    append(", ")
                    append(count)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        ItemTdPopupWindowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click lambda looks up list[position] when clicked, using the position captured at
        // bind time.
        holder.bind(item = list[position], onItemClick = {
            onClickListener?.invoke(list[position])
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItemList(list: List<PopupMenuItem>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
