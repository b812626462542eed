/*
 * Fills one recycler row per invitation with the profile image, name, verification badge and a
 * message naming the inviter, plus accept and postpone buttons. Taps are not handled here: each
 * button posts an InvitationResponseButtonClicked event on the default EventBus with true for
 * accept or false for postpone and the invitation's id, so a subscriber handles the reply. The
 * profile's callable status decides whether a row offers those buttons or shows a status label
 * with overlay icons instead. The same status also picks the text colors of the name and message.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.InvitedChannelListItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.activity.SettingManagerInvitationActivity
import org.greenrobot.eventbus.EventBus
import com.squareup.phrase.Phrase

/**
 * The list is only read, by position and for its size, so it must not change without the recycler
 * being told.
 */
internal class SettingManagerInvitationAdapter(
        private val activity: Activity,
        private val invitationArrayList: List<Invitation>) : RecyclerView.Adapter<SettingManagerInvitationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = InvitedChannelListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * Holders are reused, so every view changed on one path is also set on the other; otherwise a
     * row would keep the text, visibility or listeners of an earlier invitation.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invitation = invitationArrayList[position]
        val inviter = invitation.inviter
        // An invitation without a profile gets an emptied row with no buttons, because nothing
        // below runs for it.
        val profile = invitation.profile ?: run {
            Glide.with(activity).clear(holder.V.thumbnail)
            holder.V.profileName.text = null
            holder.V.message.text = null
            holder.V.accept.setOnClickListener(null)
            holder.V.postpone.setOnClickListener(null)
            Views.gone(holder.V.profileBadge)
            Views.gone(holder.V.tvCallableStatus)
            Views.gone(holder.V.profileOverlayIcon)
            Views.gone(holder.V.profileBadgeOverlayIcon)
            Views.gone(holder.V.accept)
            Views.gone(holder.V.postpone)
            return
        }

        // A profile without an image gets the create-profile drawable as its thumbnail.
        if (profile.profileImage != null) {
            Glide.with(activity).load(profile.profileImage?.properImageUrl).into(holder.V.thumbnail)
        } else {
            Glide.with(activity).load(R.drawable.imgs_ch_create_profile).into(holder.V.thumbnail)
        }

        holder.V.profileName.text = profile.name

        Views.visibleOrGone(holder.V.profileBadge, profile.verificationType != null)

        // An invitation that has a profile must also have an inviter, because the !! throws when
        // it is null.
        holder.V.message.text = Phrase.from(activity, R.string.label_invitation_message)
                .put("inviter", inviter!!.name)
                .format()

        // Both listeners capture this invitation, so a tap reports the id of the row as it was
        // last bound.
        holder.V.accept.setOnClickListener {
            EventBus.getDefault().post(
                    SettingManagerInvitationActivity.InvitationResponseButtonClicked(true, invitation.invitationId))
        }
        holder.V.postpone.setOnClickListener {
            EventBus.getDefault().post(
                    SettingManagerInvitationActivity.InvitationResponseButtonClicked(false, invitation.invitationId))
        }

        // This is a var because the else branch below resets it to OK before the colors are read.
        var callableStatus = profile.checkCallable()
        when (callableStatus) {
            // These three statuses block a reply: the buttons are hidden and the status title
            // appears in its own color. For example, a DORMANT profile shows its title text and
            // both overlay icons, with no accept or postpone.
            Profile.CallableStatus.DELETE_WAIT, Profile.CallableStatus.SANCTION, Profile.CallableStatus.DORMANT -> {
                Views.visible(holder.V.tvCallableStatus)
                holder.V.tvCallableStatus.setText(callableStatus.titlResId)
                holder.V.tvCallableStatus.setTextColor(ContextCompat.getColor(activity, callableStatus.statusColorResId))
                Views.visible(holder.V.profileOverlayIcon)
                Views.visible(holder.V.profileBadgeOverlayIcon)
                Views.gone(holder.V.accept)
                Views.gone(holder.V.postpone)
            }

            else -> {
                Views.gone(holder.V.tvCallableStatus)
                Views.gone(holder.V.profileOverlayIcon)
                Views.gone(holder.V.profileBadgeOverlayIcon)
                Views.visible(holder.V.accept)
                Views.visible(holder.V.postpone)
                // Any other status is shown with the colors of a callable profile
                callableStatus = Profile.CallableStatus.OK
            }
        }

        // Both colors come from the status as normalized above. Any status other than the three
        // listed uses OK's title and uuid colors.
        holder.V.profileName.setTextColor(ContextCompat.getColor(activity, callableStatus.titleColorResId))

        holder.V.message.setTextColor(ContextCompat.getColor(activity, callableStatus.uuidColorResId))
    }

    override fun getItemCount(): Int {
        return invitationArrayList.size
    }

    /**
     * V is the inflated row binding, and its root is the holder's item view.
     */
    internal class ViewHolder(val V: InvitedChannelListItemBinding) : RecyclerView.ViewHolder(V.root)

}
