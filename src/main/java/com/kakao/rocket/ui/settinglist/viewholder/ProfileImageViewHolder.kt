/*
 * Binds the profile header: the profile image, name, verified badge and the same pair of link
 * buttons as the business summary row. Here the button handlers take the profile id from
 * ProfileManager.currentProfileId rather than from item data. The map button reads confirmId from
 * a field set during bind. The edit icon shows only when the item supplies onImageClick, and a
 * null confirmId makes the map button show an error dialog.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import android.content.Context
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.databinding.SettingProfileImageItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.MyBusinessViewInKakaoTalkClickEvent
import com.kakao.rocket.tracker.MyBusinessViewInKakaoMapClickEvent
import com.kakao.rocket.tracker.MyBusinessLog
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.util.IntentUtils

class ProfileImageViewHolder(
    private val binding: SettingProfileImageItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.ProfileImage>(binding) {
    private val context: Context = binding.root.context

    /**
     * Holds the last bound item's confirmId; the map click listener reads it when tapped.
     */
    private var confirmId: Int? = null

    override fun bind(item: BaseSettingListItem.ProfileImage) {
        Glide.with(context)
            .load(item.profile.profileImage?.thumbUrl ?: R.drawable.imgs_ch_create_profile)
            .placeholder(R.drawable.imgs_ch_create_profile)
            .centerCrop()
            .into(binding.ivProfileImage)

        confirmId = item.confirmId

        // The wrapper's visibility comes from showConnectionButtons alone, not from the two button
        // flags below.
        binding.connectionButtonLayout.isVisible = item.showConnectionButtons
        binding.mapConnectButton.isVisible = item.hasMyStore
        binding.channelConnectButton.isVisible = item.showChannelButton

        item.onImageClick.let {
            // A null onImageClick hides the edit icon. The listener is rebound on every bind and
            // does nothing when the lambda is null.
            Views.visibleOrGone(binding.ivProfileImageEdit, it != null)
            binding.profileImageLayout.isClickable = it != null
            binding.profileImageLayout.setOnClickListener { _ ->
                it?.invoke()
            }
        }

        binding.profileName.text = item.profile.name
        Views.visibleOrGone(binding.profileBadge, item.profile.isVerify)

        binding.channelConnectButton.setOnClickListener {
            // currentProfileId is read when the button is tapped, not when the row is bound.
            Tracker.track(MyBusinessViewInKakaoTalkClickEvent(MyBusinessLog(ProfileManager.currentProfileId)))
            IntentUtils.executeChannelHomeScheme(context, ProfileManager.currentProfileId)
        }
        binding.mapConnectButton.setOnClickListener {
            // Copying the mutable field to a local lets the null check smart-cast it.
            val confirmId = confirmId
            if (confirmId != null) {
                Tracker.track(MyBusinessViewInKakaoMapClickEvent(MyBusinessLog(ProfileManager.currentProfileId)))
                IntentUtils.executeKakaoMapScheme(context, confirmId)
            } else {
                RocketDialog.with(context).apply {
                    setMessage(R.string.plus_leverage_dialog_unknown_error)
                    setPositiveButton(R.string.confirm)
                    show()
                }
            }
        }
    }
}
