/*
 * Fills the folder popup once buckets arrive, hides the progress view, and sizes the list
 * container. It resizes the popup only if it is already showing.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.MultiImagePickerContract.MediaBucket

class FolderSelectionController(context: Context, listener: MultiImagePickerActivity.FolderSelectionListener) : BaseFolderSelectionController(context, listener) {

    private var buckets: List<MediaBucket> = emptyList()

    override fun hasBucketList(): Boolean = buckets.isNotEmpty()

    override val itemCount: Int
        get() = buckets.size

    fun setBuckets(buckets: List<MediaBucket>) {
        this.buckets = buckets
        (adapter as FolderSelectionAdapter).setBuckets(buckets)
        Views.gone(layoutProgress)

        val w = popupWindowWidth
        val h = popupWindowHeight
        layoutFolders?.apply {
            layoutParams.width = w
            layoutParams.height = h
            Views.visible(this)
        }

        // Only the width is compared, so a showing popup with the same width keeps its old height.
        if (isShowing) {
            if (popupWindow?.width == w) {
                return
            }
            popupWindow?.update(w, h)
        }
    }
}
