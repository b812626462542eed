/*
 * Binds one manager search result into a channel list row. It loads the profile thumbnail with
 * Glide, fills in the name, the @id and the role label, and then styles the row by the profile's
 * callable status. That status controls three things together: whether the status label and both
 * overlay icons show, the colors of the name and the id, and whether the role label uses its role
 * color or the status color. Clicks go to the optional Listener by adapter position.
 */
package com.kakao.rocket.search.old.profile

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ChannelListItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.search.old.SearchAdapter
import com.kakao.rocket.search.old.Searcher

class ProfileListVH(private val binding: ChannelListItemBinding, listener: Listener?) : SearchAdapter.ViewHolder<Manager>(binding.root) {
    interface Listener {
        fun onItemClick(position: Int)
    }

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, so it reflects any moves since the last bind.
            // With a null listener, clicks do nothing.
            listener?.onItemClick(bindingAdapterPosition)
        }
    }

    override fun onBind(item: Searcher.SearchResultItem<Manager>) {
        val context = itemView.context
        val manager = item.item
        // A manager without a profile returns here, and none of the row's views are updated for
        // it.
        val profile = manager.profile ?: return

        if (profile.profileImage?.thumbUrl != null) {
            Glide.with(context)
                    .load(profile.profileImage!!.thumbUrl)
                    .into(binding.thumbnail)
        } else {
            // When there is no thumbnail URL, the placeholder drawable is loaded instead, which
            // also replaces any image left in a recycled row.
            Glide.with(context)
                    .load(R.drawable.imgs_ch_create_profile)
                    .into(binding.thumbnail)
        }
        binding.profileName.text = item.searchInfo.title
        Views.visibleOrGone(binding.profileBadge, profile.verificationType != null)
        binding.uuid.text = "@" + manager.profile?.searchId

        // Only RoleType.manager gets the manager label; master and every other role get the master
        // label.
        val roleText = if (manager.role == RoleType.manager) context.getString(R.string.label_manager) else context.getString(R.string.label_master)
        binding.role.text = roleText

        val callableStatus = profile.checkCallable()

        // true when the role label keeps its role color instead of the status color
        val isDeactivateProfile = when (callableStatus) {
            Profile.CallableStatus.SANCTION, Profile.CallableStatus.DORMANT, Profile.CallableStatus.PROTECTED, Profile.CallableStatus.PREPARE, Profile.CallableStatus.DELETE_WAIT -> {
                Views.visible(binding.tvCallableStatus)
                binding.tvCallableStatus.setText(callableStatus.titlResId)
                binding.tvCallableStatus.setTextColor(ContextCompat.getColor(context, callableStatus.statusColorResId))
                // Example: SANCTION shows both overlays and yields false, so the role text takes
                // the status's uuid color. PREPARE hides both overlays and yields true.
                Views.visibleOrGone(binding.profileOverlayIcon, callableStatus != Profile.CallableStatus.PREPARE && callableStatus != Profile.CallableStatus.PROTECTED)
                Views.visibleOrGone(binding.profileBadgeOverlayIcon, callableStatus != Profile.CallableStatus.PREPARE && callableStatus != Profile.CallableStatus.PROTECTED)
                callableStatus == Profile.CallableStatus.PREPARE || callableStatus == Profile.CallableStatus.PROTECTED
            }
            else -> {
                Views.gone(binding.tvCallableStatus)
                Views.gone(binding.profileOverlayIcon)
                Views.gone(binding.profileBadgeOverlayIcon)
                true
            }
        }

        // The name and id colors come from the status in every branch, including the else branch.
        binding.profileName.setTextColor(ContextCompat.getColor(context, callableStatus.titleColorResId))
        binding.uuid.setTextColor(ContextCompat.getColor(context, callableStatus.uuidColorResId))
        binding.role.setTextColor(
            ContextCompat.getColor(
                context,
                if (isDeactivateProfile) {
                    when (manager.role) {
                        RoleType.master -> R.color.dayonly_blue500s
                        else -> R.color.dayonly_gray550s
                    }
                } else {
                    callableStatus.uuidColorResId
                }
            )
        )
    }
}
