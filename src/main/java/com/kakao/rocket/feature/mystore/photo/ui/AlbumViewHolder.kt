/*
 * Holds the album-picker cell of the photo grid. The given click listener is attached to the root
 * once, and the class carries the NonDraggableViewHolder marker.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.ItemMyStoreEditPhotoAlbumBinding

/**
 * 마이 스토어 사진 등록 > 앨범 선택 ViewHolder
 */
class AlbumViewHolder(
    binding: ItemMyStoreEditPhotoAlbumBinding,
    onClickListener: View.OnClickListener?
) : RecyclerView.ViewHolder(binding.root),
    NonDraggableViewHolder {

    init {
        binding.root.setOnClickListener(onClickListener)
    }
}
