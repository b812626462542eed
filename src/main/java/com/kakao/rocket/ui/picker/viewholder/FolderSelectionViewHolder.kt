/*
 * Binds one media folder row: its name, its count shown only when positive, and a click that hands
 * the bucket back to the caller.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.extension.Views
import com.kakao.rocket.ui.picker.MultiImagePickerContract.MediaBucket

class FolderSelectionViewHolder : RecyclerView.ViewHolder {

    private val name: TextView = itemView.findViewById(R.id.name)
    private val count: TextView = itemView.findViewById(R.id.count)

    constructor(itemView: View) : super(itemView)

    fun bind(bucket: MediaBucket, currentBucketId: Long, onItemClick: (MediaBucket) -> Unit) {
        // The listener is replaced on every bind, so a recycled row always reports the bucket it
        // currently shows.
        itemView.setOnClickListener { onItemClick(bucket) }
        name.text = bucket.name
        if (bucket.count > 0) {
            count.text = bucket.count.toString()
            Views.visible(count)
        } else {
            // Clearing the text as well as hiding the view keeps a recycled row from carrying an
            // earlier count.
            count.text = ""
            Views.gone(count)
        }
        setContentDescription(bucket, currentBucketId)
    }

    private fun setContentDescription(bucket: MediaBucket, currentBucketId: Long) {
        if (bucket.id == currentBucketId) {
            Views.getString(itemView, R.string.desc_for_select)
        }
    }
}
