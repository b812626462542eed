/*
 * A RecyclerView adapter that shows thumbnails of the controller's currently selected items, where
 * tapping a thumbnail toggles that item's selection through the controller. Count and contents are
 * read from the controller on every bind, so the adapter keeps no list of its own and depends on
 * being notified after the selection changes. Each row can show a bar marking media already sent.
 * The bar appears only when the controller uses the sent-media cache and visibility is on.
 * notifySentMediaCheckUpdated toggles the bar for all rows through a payload, so only the bar is
 * refreshed and previews are not reloaded.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.databinding.SelectedThumbnailForMultiselectionLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.widget.imageview.RecyclingImageView

class SelectedImageItemAdapter(private val context: Context, private val controller: MultiImagePickerContract.Controller) : RecyclerView.Adapter<SelectedImageItemAdapter.ViewHolder>() {
    /**
     * Created on first bind and given the selected-thumbnail dimension in pixels.
     */
    private val mediaGalleryWorker: MediaGalleryWorker by lazy { MediaGalleryWorker(context, context.resources.getDimensionPixelSize(com.kakao.rocket.R.dimen.multiimagepicker_selected_item_view_thumbnail_size)) }
    /**
     * Null when the controller does not use sent media, which keeps every bar hidden whatever
     * sentMediaVisible says.
     */
    private val sentMediaSet: Set<String>? by lazy { if (controller.useSentMedia) ChatRoomSentMediaCache.sentMediaCache else null }
    /**
     * Starts from the cache's visibility flag and is afterwards changed only through
     * notifySentMediaCheckUpdated.
     */
    private var sentMediaVisible = ChatRoomSentMediaCache.visible

    class ViewHolder(itemView: View, controller: MultiImagePickerContract.Controller) : RecyclerView.ViewHolder(itemView) {
        private val binding = SelectedThumbnailForMultiselectionLayoutBinding.bind(itemView)
        val imageView: RecyclingImageView

        init {
            imageView = binding.thumbnail
            itemView.setOnClickListener {
                val position = bindingAdapterPosition
                // Ignores clicks on a detached holder (NO_POSITION) and clicks at a position past
                // the current selection size; for example, position 3 is ignored when three items
                // are selected.
                if (position < controller.selectedItemCount && position != RecyclerView.NO_POSITION) {
                    controller.updateSelection(controller.selectedItems[position])
                }
            }
        }

        /**
         * With the default arguments the bar is hidden; it is visible only when a set and an item
         * are both given and the set contains the item's uri.
         */
        fun updateSentMedia(sentMedias: Set<String>? = null, item: MediaItem? = null) {
            Views.visibleOrGone(binding.sentMediaBar, item?.let { sentMedias?.contains(it.uri) } ?: false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(com.kakao.rocket.R.layout.selected_thumbnail_for_multiselection_layout, parent, false)
        return ViewHolder(view, controller)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A full bind follows the current visibility flag, so rows rebound later match the last
        // notifySentMediaCheckUpdated call.
        val sentCache = if (sentMediaVisible) sentMediaSet else null
        val item = controller.selectedItems[position]
        mediaGalleryWorker.loadPreview(item, holder.imageView)
        holder.updateSentMedia(sentCache, item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload this is a full rebind, which the base class routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        for (payload in payloads) {
            if (payload == PAYLOAD_SENT_MEDIA_CHECK_VISIBLE) {
                holder.updateSentMedia(sentMediaSet, controller.selectedItems[position])
            } else if (payload == PAYLOAD_SENT_MEDIA_CHECK_GONE) {
                holder.updateSentMedia()
            }
        }
    }

    override fun getItemCount(): Int {
        return controller.selectedItemCount
    }

    fun notifySentMediaCheckUpdated(sentMediaVisible: Boolean) {
        this.sentMediaVisible = sentMediaVisible
        // Every row gets the same payload, and the partial bind above then only shows or hides the
        // bar.
        notifyItemRangeChanged(0, itemCount, if (sentMediaVisible) PAYLOAD_SENT_MEDIA_CHECK_VISIBLE else PAYLOAD_SENT_MEDIA_CHECK_GONE)
    }

    fun notifyUpdated(mediaItem: MediaItem) {
        val index = controller.selectedItems.indexOf(mediaItem)
        // Items that are not found, or are found at or beyond selectedItemCount, produce no
        // notification.
        if (index == -1 || index >= controller.selectedItemCount) {
            return
        }
        notifyItemChanged(index)
    }

    companion object {
        private const val PAYLOAD_SENT_MEDIA_CHECK_GONE = 1
        private const val PAYLOAD_SENT_MEDIA_CHECK_VISIBLE = 0
    }
}
