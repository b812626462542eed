/*
 * Binds one search result row: thumbnail, title, "@" handle, role label and a status badge for the
 * profile. The text for the title comes from the result's searchInfo, and all other fields come
 * from its Manager. A tap reports only the holder's adapter position to the Listener, and the
 * adapter looks up the item.
 */
package com.kakao.rocket.search.profile

import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MyPlusfriendListItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Manager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.search.SearchAdapter
import com.kakao.rocket.search.Searcher

class ProfileListVH(private val V: MyPlusfriendListItemBinding, listener: Listener?) : SearchAdapter.ViewHolder<Manager>(V.root) {

    interface Listener {
        fun onItemClick(position: Int)
    }

    class MyPlusfriendListItemClickEvent(val profile: Profile)

    init {
        V.root.setOnClickListener {
            // The position is read when the click happens, so it matches the row's place after
            // list changes instead of the place at creation.
            listener?.onItemClick(adapterPosition)
        }
    }

    override fun onBind(item: Searcher.SearchResultItem<Manager>) {
        val context = itemView.context
        val manager = item.item
        // thumb nail
        if (manager.profile?.profileImage != null && manager.profile?.profileImage?.thumbUrl != null) {
            // Loads the thumbnail only when both the image and its thumbUrl are present; otherwise
            // the bundled default image is shown.
            Glide.with(context).load(manager.profile?.profileImage?.thumbUrl).into(V.thumbnail)
        } else {
            Glide.with(context).load(R.drawable.img_basic_profileimage).into(V.thumbnail)
        }
        // plusfriend name
        V.plusfriendName.text = item.searchInfo.title
        // uuid
        val uuid = V.uuid
        uuid.text = "@" + manager.profile?.searchId
        // role
        val role = context.getString(if (manager.role == RoleType.manager) R.string.label_manager else R.string.label_master)
        V.role.setTextColor(ContextCompat.getColor(context, if (manager.role == RoleType.master) R.color.point_color else R.color.text_write_activity_title_hint))
        V.role.text = role
        manager.profile?.let {
            // The status sets both the badge text and the name color, and it also decides which of
            // the three overlay views are visible.
            it.checkCallable()?.let { status ->
                V.tvCallableStatus.setText(status.titlResId)
                V.plusfriendName.setTextColor(ContextCompat.getColor(context, status.titleColorResId))
                when (status) {
                    // Delete-wait and sanction rows show the badge, the dim layer and the overlay
                    // icon on a 70% white background.
                    Profile.CallableStatus.DELETE_WAIT, Profile.CallableStatus.SANCTION -> {
                        Views.visible(V.tvCallableStatus)
                        Views.visible(V.vDimmed)
                        Views.visible(V.profileOverlayIcon)
                        V.profileOverlayIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.a_white_70per_ffffff))
                    }
                    // Dormant rows show only the badge, keeping the row undimmed.
                    Profile.CallableStatus.DORMANT -> {
                        Views.visible(V.tvCallableStatus)
                        Views.gone(V.vDimmed)
                        Views.gone(V.profileOverlayIcon)
                    }
                    else -> {
                        // All three views are hidden here, which also clears them when a recycled
                        // holder last showed a status row.
                        Views.gone(V.tvCallableStatus)
                        Views.gone(V.vDimmed)
                        Views.gone(V.profileOverlayIcon)
                    }
                }
            }
        }
    }
}
