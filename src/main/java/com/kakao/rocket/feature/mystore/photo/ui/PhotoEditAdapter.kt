/*
 * Shows a grid with the album cell at position 0, followed by photos. It passes the album and
 * delete callbacks into the holders as they are created. Full binds and representative-only
 * payload binds both skip position 0.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.ItemMyStoreEditPhotoAlbumBinding
import com.kakao.rocket.databinding.ItemMyStoreEditPhotoImageBinding

/**
 * 마이 스토어 사진 등록 adapter
 */
class PhotoEditAdapter : ListAdapter<MyStorePhoto, RecyclerView.ViewHolder>(PhotoDiffCallback()) {

    companion object {
        private const val ALBUM = 0
        private const val PHOTO = 1
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before the holders are created.
     */
    var albumClickListener: View.OnClickListener? = null
    var deleteClickListener: ((MyStorePhoto) -> Unit)? = null

    override fun getItemCount(): Int = currentList.size

    /**
     * Uses position, not item content. The element at index 0 of the submitted list is never bound
     * as a photo, so the list must reserve that index for the album cell.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> ALBUM
            else -> PHOTO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ALBUM) {
            AlbumViewHolder(
                ItemMyStoreEditPhotoAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                albumClickListener
            )
        } else {
            PhotoViewHolder(
                ItemMyStoreEditPhotoImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                deleteClickListener
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 holds an AlbumViewHolder, so the cast to PhotoViewHolder is only safe past
        // it.
        if (position > 0) { // the albumViewHolder position is always 0
            val photo = getItem(position)
            (holder as PhotoViewHolder).onBind(
                image = photo,
                isRepresentative = photo.isRepresentative
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base call falls through to the two-argument onBindViewHolder for a
        // full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            if (position != 0) {
                // Payloads may arrive merged into one list. Each representative payload re-reads
                // the current item and updates only that flag on the holder.
                payloads.forEach {
                    if (it is RepresentativeChangePayLoad) {
                        val photo = getItem(position)
                        (holder as PhotoViewHolder).onBind(
                            isRepresentative = photo.isRepresentative
                        )
                    }
                }
            }
        }
    }
}
