/*
 * Tells DiffUtil how to compare MediaItems. Identity uses id, path and media type. Content also
 * compares the checked and edited flags, so a selection or edit toggle rebinds the row rather than
 * replacing it.
 */
package com.kakao.rocket.ui.picker

import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.ui.picker.model.MediaItem

class MediaDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

    override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
        return oldItem.id == newItem.id && oldItem.mediaPath == newItem.mediaPath && oldItem.mediaType == newItem.mediaType
    }

    override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
        return oldItem.id == newItem.id && oldItem.mediaPath == newItem.mediaPath && oldItem.mediaType == newItem.mediaType && oldItem.isCheckedState == newItem.isCheckedState && oldItem.isEditedState == newItem.isEditedState
    }
}
