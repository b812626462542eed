/*
 * Models a profile row in a settings list and binds it to a view holder that shows the profile
 * image and an edit mark. The item supplies the image. Open members that subclasses override
 * supply editability, the click actions and an accessibility description. ViewHolder.bind reads
 * these on every call and resets the image and its click when there is no usable image, so a
 * recycled holder does not keep the previous item's picture or image click.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.core.designsystem.widget.SquircleImageView
import com.kakao.rocket.databinding.ItemSettingProfileBinding
import com.kakao.rocket.model.Image
import com.kakao.rocket.util.setOnGentleClickListener

/**
 * The image may be null, in which case bind clears the image view and leaves it unclickable.
 */
open class ProfileSettingItem(private val profileImage: Image?) : BaseSettingItem() {
    open fun onClickEdit(context: Context) {}
    open fun onClickImage(context: Context, url: String) {}
    open fun getProfileItemContentDescription(): String? {
        return null
    }

    /**
     * Defaults to true; when false, bind hides the edit mark with GONE, which also removes it from
     * layout.
     */
    open val isEditable: Boolean
        get() = true

    class ViewHolder(private val binding: ItemSettingProfileBinding) :
        BaseSettingItem.ViewHolder<ProfileSettingItem>(binding.root) {
        private val profileView: SquircleImageView
        private val editMarkView: View
        override fun bind(s: ProfileSettingItem) {
            val editable: Boolean = s.isEditable
            editMarkView.setVisibility(if (editable) View.VISIBLE else View.GONE)
            editMarkView.setOnGentleClickListener({ v -> s.onClickEdit(binding.getRoot().getContext()) })
            val contentDescription: String? = s.getProfileItemContentDescription()
            // When a description exists, the whole row carries it and the image and edit mark are
            // excluded from accessibility, so a screen reader announces the row once rather than
            // each child.
            if (!contentDescription.isNullOrEmpty()) {
                binding.getRoot().setContentDescription(s.getProfileItemContentDescription())
                profileView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                editMarkView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
            val profileUrl: String? = if (s.profileImage != null) s.profileImage!!.url else null
            val thumbUrl: String? = if (s.profileImage != null) s.profileImage!!.thumbUrl else null
            // The full-size url is loaded, but only when a non-empty thumbUrl also exists.
            // Otherwise the image and the image click are cleared.
            if (profileUrl != null && thumbUrl != null && thumbUrl.length > 0) {
                Glide.with(binding.getRoot()).load(profileUrl).into(profileView)
                // The click hands the full-size url, not the thumbnail, to onClickImage.
                profileView.setOnGentleClickListener({ v -> s.onClickImage(itemView.getContext(), profileUrl) })
            } else {
                // Clearing through Glide cancels any pending load for this view, so a request
                // started for an earlier item cannot land in the image after the holder is reused.
                Glide.with(binding.getRoot()).clear(profileView)
                profileView.setImageDrawable(null)
                profileView.setOnClickListener(null)
                profileView.setClickable(false)
            }
        }

        init {
            profileView = binding.profile
            editMarkView = binding.editMark
        }
    }
}
