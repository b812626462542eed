/*
 * Paged RecyclerView adapter for the folder list: each row is inflated from the folder layout and
 * bound with its bucket, the current bucket id and the click callback. Diffing compares only ids
 * for both identity and contents, so a bucket whose name or count changes under the same id is not
 * rebound by a list update. Changing currentBucketId notifies nothing; rows pick it up on their
 * next bind.
 */
package com.kakao.rocket.ui.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.viewholder.FolderSelectionViewHolder

class PagedListFolderSelectionAdapter(
    var currentBucketId: Long,
    private val onItemClick: (MultiImagePickerContract.MediaBucket) -> Unit
): PagedListAdapter<MultiImagePickerContract.MediaBucket, FolderSelectionViewHolder>(object : DiffUtil.ItemCallback<MultiImagePickerContract.MediaBucket>() {
    override fun areItemsTheSame(oldItem: MultiImagePickerContract.MediaBucket, newItem: MultiImagePickerContract.MediaBucket): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MultiImagePickerContract.MediaBucket, newItem: MultiImagePickerContract.MediaBucket): Boolean =
        oldItem.id == newItem.id
    })
{
    override fun onBindViewHolder(holder: FolderSelectionViewHolder, position: Int) {
        // getItem returns null for a not-yet-loaded placeholder, and such a row is left unbound.
        getItem(position)?.apply {
            holder.bind(this, currentBucketId, onItemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderSelectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.folder_item_for_multiselection_layout, parent, false)
        return FolderSelectionViewHolder(view)
    }
}
