/*
 * Represents the camera entry of the media grid. Its cell is inflated at a height the caller
 * chooses, and a tap asks the picker controller to open the camera. The accessibility label
 * follows the controller's mime type. It fills in GridMediaViewHolder's hooks for the label and
 * the click, leaving extra binding and image loading empty.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.util.setOnGentleClickListener

class GridCameraViewHolder(itemView: View) : GridMediaViewHolder(itemView, 0) {

    companion object {
        fun create(parent: ViewGroup, viewHeight: Int): GridCameraViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot false leaves adding the view to the RecyclerView; inflating against the
            // parent still yields layout params, which then get the fixed height.
            val itemView = layoutInflater.inflate(R.layout.grid_gallery_camera_item, parent, false)
            itemView.layoutParams?.apply { height = viewHeight }
            return GridCameraViewHolder(itemView)
        }
    }

    override fun setContentDescription(sentMedias: Set<String>?, item: MediaItem?, multiImagePickerController: MultiImagePickerContract.Controller) {
        a11y()

        // Any value other than 1, 2 or 3 sets nothing, so the description from an earlier bind
        // stays.
        when (multiImagePickerController.mimeType) {
            1 -> {
                this.itemView.contentDescription = "Take Photo"
            }

            2 -> {
                this.itemView.contentDescription = "Take Video"
            }

            3 -> {
                this.itemView.contentDescription = "Take Photo/Video"
            }
        }
    }

    override fun bindExtra(item: MediaItem?) {
        // Nothing extra to bind for the camera cell
    }

    override fun setViewEvent(item: MediaItem?, multiImagePickerController: MultiImagePickerContract.Controller, referrerInfoForTracker: String) {
        // The item and referrer are ignored; every tap calls the logging placeholder, then
        // onClickCamera.
        this.itemView.setOnGentleClickListener {
            logging()
            multiImagePickerController.onClickCamera()
        }
    }

    /**
     * Left empty: the camera cell loads no media image.
     */
    override fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller) {
    }
}
