/*
 * Folder selection controller backed by the paged bucket adapter; submitList forwards the list
 * only when the adapter is a PagedListFolderSelectionAdapter and hides the progress in every case.
 */
package com.kakao.rocket.ui.picker

import android.content.Context
import androidx.paging.PagedList

class PagingDataFolderSelectionController(
    context: Context,
    listener: MultiImagePickerActivity.FolderSelectionListener
): BaseFolderSelectionController(context, listener) {

    override val itemCount: Int
        get() = adapter?.itemCount ?: 0

    /**
     * A single bucket, such as only the all-items bucket, counts as having no bucket list.
     */
    override fun hasBucketList(): Boolean = (adapter?.itemCount ?: 0) > 1

    fun submitList(list: PagedList<MultiImagePickerContract.MediaBucket>?) {
        (adapter as? PagedListFolderSelectionAdapter)?.submitList(list)
        hideProgress()
    }
}
