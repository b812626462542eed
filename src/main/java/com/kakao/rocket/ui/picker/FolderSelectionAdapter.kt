/*
 * Shows media buckets as a folder list. Each row is bound with the bucket, the currently selected
 * bucket id and the click handler.
 */
package com.kakao.rocket.ui.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.MultiImagePickerContract.MediaBucket
import com.kakao.rocket.ui.picker.viewholder.FolderSelectionViewHolder

class FolderSelectionAdapter(
    var currentBucketId: Long,
    private val onItemClick: (MediaBucket) -> Unit
) : RecyclerView.Adapter<FolderSelectionViewHolder>() {

    private var buckets: List<MediaBucket> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderSelectionViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.folder_item_for_multiselection_layout, parent, false)
        return FolderSelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: FolderSelectionViewHolder, position: Int) {
        // Passing currentBucketId lets each row compare itself with the selected bucket; changing
        // that id alone triggers no rebind.
        holder.bind(buckets[position], currentBucketId, onItemClick)
    }

    override fun getItemCount(): Int = buckets.size

    /**
     * Replaces the list reference and rebinds every row, so a caller editing the passed list later
     * changes what the next bind reads.
     */
    fun setBuckets(buckets: List<MediaBucket>) {
        this.buckets = buckets
        notifyDataSetChanged()
    }
}
