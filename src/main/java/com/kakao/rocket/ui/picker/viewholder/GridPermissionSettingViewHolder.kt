/*
 * Renders a grid cell whose tap opens the system application-details settings screen for a fixed
 * package name. It loads no image and ignores the item in its own overrides. Its content
 * description is built from a title resource and a description resource.
 */
package com.kakao.rocket.ui.picker.viewholder

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.Build
import com.kakao.rocket.ui.picker.MultiImagePickerContract
import com.kakao.rocket.ui.picker.model.MediaItem

class GridPermissionSettingViewHolder(itemView: View) : GridMediaViewHolder(itemView, 0) {

    override fun setContentDescription(
        sentMedias: Set<String>?,
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller
    ) {
        // The title and description resources are joined with a newline into one content
        // description.
        itemView.contentDescription = "${GlobalApplication.instance.getString(R.string.grid_gallery_permission_setting_title)}\n${GlobalApplication.instance.getString(R.string.grid_gallery_permission_setting_desc)}"
    }

    override fun loadImage(item: MediaItem, multiImagePickerController: MultiImagePickerContract.Controller) {
        // nothing to do
    }

    override fun setViewEvent(
        item: MediaItem?,
        multiImagePickerController: MultiImagePickerContract.Controller,
        referrerInfoForTracker: String
    ) {
        // A tap does nothing unless Build.isAtLeastU() is true. The intent is started from the
        // view's own context with no options bundle.
        itemView.setOnClickListener {
            if (Build.isAtLeastU()) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package" scheme with a package name as its scheme-specific part forms
                    // the URI that ACTION_APPLICATION_DETAILS_SETTINGS expects.
                    data = Uri.fromParts("package", "com.kakao.yellowid", null)
                }
                ContextCompat.startActivity(itemView.context, intent, null)
            }
        }
    }

    override fun bindExtra(item: MediaItem?) = Unit

    companion object {
        fun create(
            parent: ViewGroup
        ): GridPermissionSettingViewHolder {
            // Unlike the photo and unknown cells, create takes no height and keeps the height from
            // the inflated layout.
            return GridPermissionSettingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.grid_gallery_permission_setting_item,
                    parent,
                    false
                )
            )
        }
    }

}
