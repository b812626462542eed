/*
 * Feeds a RecyclerView of audio, photo and video preview pages from a list that the code here only
 * appends to. Each item's preview type ordinal serves as its view type. onCreateViewHolder maps
 * that ordinal back to the matching holder, built on a freshly inflated layout binding.
 * onBindViewHolder hands the item to that holder's bind.
 */
package com.kakao.rocket.ui.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.PreviewItemLayoutBinding
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.preview.holder.AudioPreviewItemViewHolder
import com.kakao.rocket.ui.preview.holder.BasePreviewItemViewHolder
import com.kakao.rocket.ui.preview.holder.PhotoPreviewItemViewHolder
import com.kakao.rocket.ui.preview.holder.VideoPreviewItemViewHolder
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.rocket.ui.preview.model.PreviewItem

class PreviewAdapter(private val lifecycleOwner: LifecycleOwner) :
        RecyclerView.Adapter<BasePreviewItemViewHolder<out BasePreviewItem>>() {
    private val list: MutableList<BasePreviewItem> = mutableListOf()
    /**
     * Must be assigned before the first holder is created. onCreateViewHolder reads it for every
     * type, and reading an unset lateinit throws.
     */
    lateinit var onPreviewStatusChangeListener: BasePreviewItemViewHolder.OnPreviewStatusChangeListener
    /**
     * Only photo holders receive this listener, and a null value is passed through as is.
     */
    var onPostImageClickListener: BasePreviewItemViewHolder.OnPostImageClickListener? = null

    override fun onBindViewHolder(holder: BasePreviewItemViewHolder<out BasePreviewItem>, position: Int) {
        Logger.dt("asdfasdfs", "${list[position].id} $holder")
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePreviewItemViewHolder<out BasePreviewItem> {
        val binding = PreviewItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Any ordinal outside the three handled types throws IllegalStateException.
        return when (viewType) {
            PreviewItem.PreviewType.AUDIO.ordinal -> AudioPreviewItemViewHolder(binding, lifecycleOwner, onPreviewStatusChangeListener)
            PreviewItem.PreviewType.PHOTO.ordinal -> PhotoPreviewItemViewHolder(binding, lifecycleOwner, onPreviewStatusChangeListener, onPostImageClickListener)
            PreviewItem.PreviewType.VIDEO.ordinal -> VideoPreviewItemViewHolder(binding, lifecycleOwner, onPreviewStatusChangeListener)
            else -> throw IllegalStateException("Unknown ViewType")
        }
    }

    fun addItems(items: Collection<BasePreviewItem>) {
        list.addAll(items)
        // Signals a full data change rather than an inserted range, so the whole list is treated
        // as changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].typeForPreview.ordinal
    }

}
