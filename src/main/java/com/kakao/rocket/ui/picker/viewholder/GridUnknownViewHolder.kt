/*
 * Renders a placeholder grid cell that relies entirely on the base binding. Its description, image
 * and extra hooks are all empty. create inflates the layout and sets the given height on its root.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem

class GridUnknownViewHolder(itemView: View) : GridMediaViewHolder(itemView, 0) {

    override fun setContentDescription(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller
    ) {
    }

    override fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller) = Unit

    override fun bindExtra(item: MediaItem?) = Unit

    companion object {
        fun create(parent: ViewGroup, viewHeight: Int): GridUnknownViewHolder {
            return GridUnknownViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.grid_gallery_unknown_item,
                    parent,
                    false
                ).apply {
                    // Here viewHeight sizes only the root view. The base constructor gets 0, so
                    // any spread view stays at Metrics.toPx(24).
                    layoutParams?.height = viewHeight
                }
            )
        }
    }

}
