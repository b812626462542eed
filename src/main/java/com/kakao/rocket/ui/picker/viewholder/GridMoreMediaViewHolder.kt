/*
 * Renders a grid cell whose tap asks for access to more media of the kind given by mimeType. It
 * replaces the base click handling, loads no image and sets a fixed content description. None of
 * its own overrides read the item.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.ui.picker.ImagePickerConfig
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.util.PermissionUtils

/**
 * Passes 0 as the height, so any spread view in this layout gets Metrics.toPx(24).
 */
class GridMoreMediaViewHolder(itemView: View, @ImagePickerConfig.PickerMimeType val mimeType: Int) :
    GridMediaViewHolder(itemView, 0) {

    override fun setContentDescription(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller
    ) {
        // The description comes from a single string resource, whatever the item, sent set or
        // controller.
        itemView.contentDescription = GlobalApplication.instance.getString(R.string.grid_gallery_more_media_text)
    }

    override fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller) {
        // nothing to do
    }

    override fun setViewEvent(
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller,
        referrerInfoForTracker: String
    ) {
        // Unlike the base setViewEvent, the listener is set even for a null item. A tap does
        // nothing unless Build.isAtLeastU() is true and getActivity() finds an activity. A
        // mimeType outside the three listed values is ignored.
        itemView.setOnClickListener {
            if (Build.isAtLeastU()) {
                itemView.context.getActivity()?.let {
                    // 1: image, 2: video, 3: all media
                    when (mimeType) {
                        1 -> {
                            PermissionUtils.requestPermissionsForMoreImage(it, 1)
                        }

                        2 -> {
                            PermissionUtils.requestPermissionsForMoreVideo(it, 1)
                        }

                        3 -> {
                            PermissionUtils.requestPermissionsForMoreMedia(it, 1)
                        }
                    }
                }
            }
        }
    }

    override fun bindExtra(item: MediaItem?) = Unit

    companion object {
        fun create(
            parent: ViewGroup,
            @ImagePickerConfig.PickerMimeType mimeType: Int
        ): GridMoreMediaViewHolder {
            // attachToRoot is false, so the inflated view is returned unattached and the
            // RecyclerView adds it itself.
            return GridMoreMediaViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.grid_gallery_more_media_item,
                    parent,
                    false
                ),
                mimeType
            )
        }
    }

}
