/*
 * Feeds a paged list of media items into a grid picker and adds fixed cells around that data. A
 * camera cell goes at the front when the controller enables the camera section. A "more media"
 * cell and a permission-setting cell go at the end when media access is granted only for
 * user-selected items. Conversions between grid positions and paged-list indexes go through
 * getItemDataActualPosition and getItemViewActualPosition, which shift by one only when the camera
 * cell is present. Selection and sent-media changes travel as partial-rebind payloads, and the
 * sentMediaVisible flag decides which set the holders receive.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.viewholder.GridCameraViewHolder
import com.kakao.rocket.ui.picker.viewholder.GridMediaViewHolder
import com.kakao.rocket.ui.picker.viewholder.GridMoreMediaViewHolder
import com.kakao.rocket.ui.picker.viewholder.GridPermissionSettingViewHolder
import com.kakao.rocket.ui.picker.viewholder.GridPhotoViewHolder
import com.kakao.rocket.ui.picker.viewholder.GridUnknownViewHolder
import com.kakao.rocket.ui.picker.viewholder.GridVideoViewHolder
import com.kakao.rocket.util.PermissionUtils
import com.kakao.rocket.util.ViewUtils

class GridGalleryAdapter(
    private val context: Context,
    private val itemViewHeight: Int,
    private val multiImagePickerController: MultiImagePickerContract.Controller,
    private val referrerInfoForTracker: String
) : PagedListAdapter<MediaItem, GridMediaViewHolder>(MediaDiffCallback()) {

    /**
     * Created lazily when the first photo or video holder is made, then shared by all such
     * holders; its size is the thumbnail height dimension converted to pixels.
     */
    private val mediaGalleryWorker by lazy {
        val size = ViewUtils.dipToPixelByResource(context, R.dimen.chat_content_default_thumbnail_height)
        MediaGalleryWorker(context, size)
    }

    /**
     * Null when the controller does not use sent media, so holders then get no set whatever the
     * visibility flag says.
     */
    private val sentMediaSet: Set<String>? by lazy {
        if (multiImagePickerController.useSentMedia) {
            ChatRoomSentMediaCache.sentMediaCache
        } else {
            null
        }
    }

    /**
     * Starts from the cache's stored visibility; afterwards only notifySentMediaCheckUpdated
     * changes it.
     */
    private var sentMediaVisible: Boolean = ChatRoomSentMediaCache.visible

    /**
     * Grid index of the first data cell: 1 with the camera cell, otherwise 0.
     */
    val itemStartPosition = if (multiImagePickerController.useCameraSection()) 1 else 0

    /**
     * Fixed cells use large negative type constants, so they cannot collide with media types 0 and
     * 1. When getItemViewType falls back to -1, the else branch makes an unknown holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridMediaViewHolder {
        return when (viewType) {
            VIEW_TYPE_CAMERA -> GridCameraViewHolder.create(parent, itemViewHeight)
            // media type 0: photo, 1: video
            0 -> GridPhotoViewHolder.create(parent, itemViewHeight, mediaGalleryWorker)
            1 -> GridVideoViewHolder.create(parent, itemViewHeight, mediaGalleryWorker)
            VIEW_TYPE_MORE_MEDIA -> GridMoreMediaViewHolder.create(parent, multiImagePickerController.mimeType)
            VIEW_TYPE_PERMISSION_SETTING -> GridPermissionSettingViewHolder.create(parent)
            else -> GridUnknownViewHolder.create(parent, itemViewHeight)
        }
    }

    override fun onViewAttachedToWindow(holder: GridMediaViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: GridMediaViewHolder) {
        holder.onViewDetachedFromWindow()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: GridMediaViewHolder) {
        holder.onViewRecycled()
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: GridMediaViewHolder, position: Int) {
        // Fixed cells have no backing item and are bound with null. For other cells the grid
        // position is shifted back to a list index; with the camera cell, position 5 reads item 4.
        val item = if (holder is GridCameraViewHolder || holder is GridMoreMediaViewHolder || holder is GridPermissionSettingViewHolder) {
            null
        } else {
            getItem(getItemDataActualPosition(position))
        }

        holder.bind(
            if (sentMediaVisible) sentMediaSet else null,
            item,
            multiImagePickerController,
            referrerInfoForTracker
        )
    }

    override fun onBindViewHolder(holder: GridMediaViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind through the two-argument overload; camera
        // holders also go through it even when payloads are present.
        if (payloads.isEmpty() || holder is GridCameraViewHolder) {
            super.onBindViewHolder(holder, position, payloads)
        }
        for (payload in payloads) {
            when (payload) {
                PAYLOAD_SELECTION_CHANGED -> {
                    holder.updateSelection(
                        if (sentMediaVisible) sentMediaSet else null,
                        multiImagePickerController
                    )

                    // In single-selection mode the rest of the handling for this payload is
                    // skipped.
                    if (multiImagePickerController.isSingleSelection) {
                        continue
                    }

                    // break leaves the whole payload loop, not just this payload, when no item is
                    // loaded at this index.
                    val item = getItem(getItemDataActualPosition(position)) ?: break
                    val checkedState = item.isCheckedState
                    a11y()
                }

                // These branches pass the set directly, without checking sentMediaVisible, because
                // the payload itself carries the visibility.
                PAYLOAD_SENT_MEDIA_CHECK_VISIBLE -> holder.updateSentMedia(
                    sentMediaSet,
                    multiImagePickerController
                )

                PAYLOAD_SENT_MEDIA_CHECK_GONE -> holder.updateSentMedia(
                    null,
                    multiImagePickerController
                )

                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    private fun getItemDataActualPosition(viewPosition: Int): Int =
        if (multiImagePickerController.useCameraSection()) viewPosition - 1 else viewPosition

    private fun getItemViewActualPosition(dataPosition: Int): Int =
        if (multiImagePickerController.useCameraSection()) dataPosition + 1 else dataPosition

    /**
     * Example: 30 paged items with the camera cell and partial access give 30 + 1 + 2 = 33 cells.
     */
    override fun getItemCount(): Int {
        var itemCount = super.getItemCount()

        if (multiImagePickerController.useCameraSection()) {
            itemCount += 1
        }

        if (PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected()) {
            // 일부만 허용일 경우에는 더보기와 설정 버튼을 추가해야 한다.
            itemCount += 2
        }

        return itemCount
    }

    /**
     * The camera check runs first, at position 0. With partial access the last two positions
     * become the more-media and settings cells, which are 31 and 32 in the 33-cell example.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            multiImagePickerController.useCameraSection() && position == 0 -> VIEW_TYPE_CAMERA
            PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected() && position == itemCount - 2 -> VIEW_TYPE_MORE_MEDIA
            PermissionUtils.isGrantedOnlyReadMediaVisualUserSelected() && position == itemCount - 1 -> VIEW_TYPE_PERMISSION_SETTING
            else -> getItem(getItemDataActualPosition(position))?.mediaType ?: -1
        }
    }

    /**
     * Reads currentList directly with a bounds check, returning null for fixed cells or
     * out-of-range positions; with the camera cell, position 0 maps to index -1 and gives null.
     */
    fun getMediaItem(position: Int): MediaItem? = currentList?.let {
        val dataPosition = getItemDataActualPosition(position)

        if (dataPosition in 0 until it.size) {
            it[dataPosition]
        } else {
            null
        }
    }

    /**
     * Negative data positions such as -1 are ignored.
     */
    fun notifySelectionUpdated(dataPosition: Int) {
        if (dataPosition > -1) {
            notifyItemChanged(getItemViewActualPosition(dataPosition), PAYLOAD_SELECTION_CHANGED)
        }
    }

    /**
     * The flag is stored before notifying, so any rebind that follows sees the new value.
     */
    fun notifySentMediaCheckUpdated(sentMediaVisible: Boolean) {
        this.sentMediaVisible = sentMediaVisible

        notifyItemRangeChanged(itemStartPosition, itemCount, if (sentMediaVisible) PAYLOAD_SENT_MEDIA_CHECK_VISIBLE else PAYLOAD_SENT_MEDIA_CHECK_GONE)
    }

    /**
     * Sent without a payload, so the holder is fully rebound.
     */
    fun notifyUpdated(dataPosition: Int) {
        if (dataPosition > -1) {
            notifyItemChanged(getItemViewActualPosition(dataPosition))
        }
    }

    companion object {
        /**
         * Int.MIN_VALUE, -Int.MAX_VALUE and -Int.MAX_VALUE + 1 are three distinct values, all far
         * below -1 and the media types.
         */
        private const val VIEW_TYPE_CAMERA = Int.MIN_VALUE
        const val VIEW_TYPE_MORE_MEDIA = -Int.MAX_VALUE
        const val VIEW_TYPE_PERMISSION_SETTING = -Int.MAX_VALUE + 1
        private const val PAYLOAD_SELECTION_CHANGED = 0
        private const val PAYLOAD_SENT_MEDIA_CHECK_VISIBLE = 1
        private const val PAYLOAD_SENT_MEDIA_CHECK_GONE = 2
    }
}
