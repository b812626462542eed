package com.kakao.rocket.drawernavi

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.count.UnreadCountController
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.cash.ProfileWalletSummary

/**
 * The drawer's profile list: the current profile's detail, the group header with the profile
 * count, one row per profile and the add row, in the order PfItem sorts them. The empty item has
 * no view and is never shown.
 */
class DrawerNaviAdapter(private val context: Context) : RecyclerView.Adapter<DrawerNaviViewHolder<*>>() {

    private var profiles: List<Profile> = emptyList()
    private var chatCounts: Map<Long, Int> = emptyMap()
    private var profileWalletSummary: ProfileWalletSummary? = null
    private var items: List<PfItem> = emptyList()

    fun setItems(profiles: List<Profile>) {
        this.profiles = profiles
        rebuild()
    }

    /**
     * A null list clears every count.
     */
    fun setAllProfileChatCount(allProfileMenuInfos: List<UnreadCountController.ProfileChatCountPair>?) {
        chatCounts = allProfileMenuInfos.orEmpty().associate { it.channelId to it.unreadCount }
        rebuild()
    }

    fun setProfileWalletSummary(walletSummary: ProfileWalletSummary?) {
        profileWalletSummary = walletSummary
        rebuild()
    }

    private fun rebuild() {
        val currentProfileId = ProfileManager.currentProfileId
        val newItems = mutableListOf<PfItem>()
        profiles.firstOrNull { it.id == currentProfileId }?.let {
            newItems.add(PfItem.PfDetailItem(it, profileWalletSummary))
        }
        newItems.add(PfItem.PfGroupItem("", profiles.size))
        profiles.forEachIndexed { index, profile ->
            newItems.add(PfItem.PfNormalItem(profile, chatCounts[profile.id] ?: 0, profile.id == currentProfileId, index))
        }
        newItems.add(PfItem.PfNewItem(null))
        items = newItems.sorted()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        DrawerNaviViewHolder.ViewType.convert(items[position].itemType)!!.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerNaviViewHolder<*> =
        DrawerNaviViewHolder.newInstance(context, parent, viewType)

    override fun onBindViewHolder(holder: DrawerNaviViewHolder<*>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as DrawerNaviViewHolder<PfItem>).onBind(items[position])
    }
}
