/*
 * Renders one selectable media-type row in a RecyclerView: a radio button whose label turns bold
 * when checked, and a content area with a thumbnail. The content area shows only for a checked
 * type other than None. Inactive items get a disabled state. bind resets every listener and
 * visibility on each call, so a recycled holder keeps nothing from its previous item, and it uses
 * setThumbnail to switch between a placeholder and a loaded image.
 */
package com.kakao.rocket.ui.fragment

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageSenderMediaTypeItemLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.util.toast

class MessageMediaTypeViewHolder(private val binding: MessageSenderMediaTypeItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * A null URL shows the plus placeholder centered and hides the remove button, since there is
     * nothing to remove; otherwise Glide loads the URL cropped to fill and removal is offered.
     */
    private fun setThumbnail(thumbnailUrl: String?) {
        if (thumbnailUrl == null) {
            binding.thumbnail.setImageDrawable(AppCompatResources.getDrawable(binding.root.context, R.drawable.message_preview_image_plus))
            binding.thumbnail.scaleType = ImageView.ScaleType.CENTER
            binding.btnRemove.gone()
        } else {
            Glide.with(binding.thumbnail).load(thumbnailUrl).into(binding.thumbnail)
            binding.thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.btnRemove.visible()
        }
    }

    fun bind(item: MessageMediaSelectTypeItem, onSelect: (MessageMediaSelectType) -> Unit, onRemove: () -> Unit) {
        val context = binding.root.context

        binding.rb.apply {
            // The listener is cleared before isChecked is set, otherwise restoring the checked
            // state of a recycled row would call onSelect as if the user had tapped it.
            setOnCheckedChangeListener(null)
            isChecked = item.isChecked

            // Only a change to checked is reported; unchecking sends nothing.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onSelect(item.selectType)
            }
        }

        if (item.isChecked) {
            binding.rb.text = SpannableStringBuilder().apply {
                val spanBold = StyleSpan(Typeface.BOLD)
                append(context.getString(item.selectType.titleRes), spanBold, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            binding.rb.text = context.getString(item.selectType.titleRes)
        }

        if (item.isChecked && item.selectType != MessageMediaSelectType.None) {
            binding.mediaContentLayout.visible()
            setThumbnail(item.thumbnailUrl)
            // A tooltipRes of 0 means no string resource, so the tooltip text is not set.
            if (item.selectType.tooltipRes != 0) binding.tooltip.text = context.getString(item.selectType.tooltipRes)
        } else {
            binding.mediaContentLayout.gone()
        }

        binding.rb.isEnabled = item.isActive
        binding.rb.alpha = 1f

        if (item.isActive) {
            binding.root.setOnTouchListener(null)
        } else {
            // Inactive items hide the content area even when checked, and the root listener
            // reports every touch it receives as handled; for the Video type a release shows a
            // toast.
            binding.mediaContentLayout.gone()

            binding.root.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP && item.selectType == MessageMediaSelectType.Video) {
                    toast(R.string.message_select_media_type_video_available_on_pc_web)
                }
                return@setOnTouchListener true
            }
        }

        binding.btnRemove.onClick {
            onRemove()
        }

        binding.thumbnail.onClick {
            item.onClick()
        }
    }
}
