package com.kakao.rocket.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.count.UnreadCountController
import com.kakao.rocket.databinding.ChannelListItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.Profile.CallableStatus.PREPARE
import com.kakao.rocket.model.Profile.CallableStatus.PROTECTED
import com.kakao.rocket.model.RoleType
import com.squareup.phrase.Phrase

/**
 * The channels of the quick channel sheet, one row a profile, drawn like the intro screen's member
 * rows. The unread chat counts are kept per channel; the current channel's count can be set on its
 * own.
 */
class ChannelListAdapter(
    private val onItemClick: (Profile) -> Unit,
) : RecyclerView.Adapter<ChannelListAdapter.ChannelViewHolder>() {

    private var items: List<Profile> = listOf()
    private val unreadCounts = mutableMapOf<Long, Int>()

    fun setItems(profiles: List<Profile>) {
        items = profiles
        notifyDataSetChanged()
    }

    /**
     * A null list keeps the counts already known.
     */
    fun setAllProfileChatCount(allProfileChatCount: List<UnreadCountController.ProfileChatCountPair>?) {
        allProfileChatCount ?: return
        unreadCounts.clear()
        allProfileChatCount.forEach { unreadCounts[it.channelId] = it.unreadCount }
        notifyDataSetChanged()
    }

    fun setProfileChatCount(unreadCount: Int) {
        val currentProfileId = ProfileManager.currentProfileId
        unreadCounts[currentProfileId] = unreadCount
        val position = items.indexOfFirst { it.id == currentProfileId }
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(ChannelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val profile = items[position]
        holder.onBind(profile, unreadCounts[profile.id] ?: 0, onItemClick)
    }

    override fun getItemCount(): Int = items.size

    class ChannelViewHolder(val binding: ChannelListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(profile: Profile, unreadCount: Int, onItemClick: (Profile) -> Unit) {
            val context = itemView.context
            if (profile.profileImage?.thumbUrl != null) {
                Glide.with(context).load(profile.profileImage!!.thumbUrl).into(binding.thumbnail)
            } else {
                Glide.with(context).load(R.drawable.imgs_ch_create_profile).into(binding.thumbnail)
            }
            binding.profileName.text = profile.name
            binding.profileBadge.visibleOrGone(profile.verificationType != null)
            binding.uuid.text = "@" + profile.searchId
            val role = profile.role?.let { RoleType.getLabel(context, it) }
            binding.role.text = role

            itemView.setOnClickListener { onItemClick(profile) }
            itemView.contentDescription = Phrase.from(context, R.string.desc_my_plusfriend_item)
                .put("plusfriend", profile.name)
                .put("role", role)
                .format()

            val callableStatus = profile.checkCallable()
            when (callableStatus) {
                Profile.CallableStatus.DELETE_WAIT, Profile.CallableStatus.SANCTION, Profile.CallableStatus.DORMANT, PREPARE, PROTECTED -> {
                    binding.tvCallableStatus.visible()
                    binding.tvCallableStatus.setText(callableStatus.titlResId)
                    binding.tvCallableStatus.setTextColor(ContextCompat.getColor(context, callableStatus.statusColorResId))
                    binding.profileOverlayIcon.visibleOrGone(callableStatus != PREPARE && callableStatus != PROTECTED)
                    binding.profileBadgeOverlayIcon.visibleOrGone(callableStatus != PREPARE && callableStatus != PROTECTED)
                }
                else -> {
                    // The unread count takes the status label's place on a callable channel.
                    if (unreadCount > 0) {
                        binding.tvCallableStatus.visible()
                        binding.tvCallableStatus.text = unreadCount.toString()
                    } else {
                        binding.tvCallableStatus.gone()
                    }
                    binding.profileOverlayIcon.gone()
                    binding.profileBadgeOverlayIcon.gone()
                }
            }
            binding.profileName.setTextColor(ContextCompat.getColor(context, callableStatus.titleColorResId))
            binding.uuid.setTextColor(ContextCompat.getColor(context, callableStatus.uuidColorResId))
        }
    }
}
