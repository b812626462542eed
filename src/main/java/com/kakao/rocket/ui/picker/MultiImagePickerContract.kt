/*
 * Declares the multi-picker's View and Controller interfaces, which extend the base picker
 * contracts, and the MediaBucket album model. The adapter relies on the Controller's selection
 * count, its maximum, and the Boolean returned by updateSelection.
 */
package com.kakao.rocket.ui.picker

import com.kakao.rocket.ui.picker.model.MediaItem

interface MultiImagePickerContract {
    interface View : ImagePickerContract.View {
        fun setBoardCheck(checked: Boolean)
        fun updateEditVisibility(shouldShowEdit: Boolean)
        fun updateSendVisibility(shouldShowSend: Boolean)
        fun setSendText(actionButtonText: Int)
        fun updateSelectedItemView()
        fun updateSelectedItemView(invalidateStartIndex: Int, invalidateEndIndex: Int)
        fun updateImageQualityVisibility(shouldShowImageQualitySelector: Boolean)
        fun setBucketList(bucketList: List<MediaBucket>)
        fun initBucketView(allItemBucket: MediaBucket)
        fun updateGridItemSelection(index: Int)
        fun updateWidgetEnable()
    }

    interface Controller : ImagePickerContract.Controller {
        @get:ImagePickerConfig.PickerMimeType
        val mimeType: Int
        val currentBucketId: Long
        fun requestOtherApps()
        fun isVideoQualitySelectable(): Boolean
        /**
         * The drag adapter treats false as a refused item; handleErrorToast chooses whether the
         * controller shows its own error for it.
         */
        fun updateSelection(mediaItem: MediaItem, handleErrorToast: Boolean, updateSelectionList: Boolean): Boolean
        fun loadMediaBucketList()
        fun changeMediaBucket(bucketId: Long, needClearSelection: Boolean)
        fun hasPostOption(): Boolean
    }

    /**
     * Sorts by name using String.compareTo, and by id in descending order when names are equal;
     * for example, ("A", 5) comes before ("A", 3).
     */
    class MediaBucket(var name: String, val id: Long, var count: Long = 0) : Comparable<MediaBucket> {
        var lastMediaItem: MediaItem? = null
        override fun compareTo(other: MediaBucket): Int {
            return when {
                name == other.name -> when {
                    id > other.id -> -1
                    id < other.id -> 1
                    else -> 0
                }
                else -> name.compareTo(other.name)
            }
        }

        companion object {
            const val CAMERA = "camera"
        }
    }
}
