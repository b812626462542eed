/*
 * Builds the intro screen's sectioned list from manager requests, channel invitations and joined
 * channel profiles, and reports taps back as IntroItemClickEvent values. setData flattens the
 * three lists into IntroViewItem rows, with an account block first, optional sections after it and
 * a fallback menu at the end, then replaces the stored rows and triggers a full rebind.
 * getItemViewType gives each row's ViewType ordinal, onCreateViewHolder turns that ordinal back
 * into a ViewType to pick a holder, and onBindViewHolder hands the row to that holder's onBind.
 * Every holder shares the adapter's onItemClickListener. getHeaderView lets a caller render the
 * nearest section header above any position.
 */
package com.kakao.rocket.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.count.UnreadCountController
import com.kakao.rocket.databinding.AccountListItemBinding
import com.kakao.rocket.databinding.ChannelListItemBinding
import com.kakao.rocket.databinding.CreateChannelListItemBinding
import com.kakao.rocket.databinding.InvitedChannelListItemBinding
import com.kakao.rocket.databinding.ItemSettingDividerBinding
import com.kakao.rocket.databinding.ItemSettingHeaderBinding
import com.kakao.rocket.databinding.MenuListItemBinding
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.Invitation
import com.kakao.rocket.model.ManagerRequests
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.Profile.CallableStatus.DELETE_WAIT
import com.kakao.rocket.model.Profile.CallableStatus.DORMANT
import com.kakao.rocket.model.Profile.CallableStatus.PREPARE
import com.kakao.rocket.model.Profile.CallableStatus.PROTECTED
import com.kakao.rocket.model.Profile.CallableStatus.SANCTION
import com.kakao.rocket.model.RoleType
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.ui.adapter.IntroAdapter.IntroItemClickEvent.CreateChannelEvent
import com.kakao.rocket.ui.adapter.IntroAdapter.IntroItemClickEvent.CreateChannelSettingEvent
import com.kakao.rocket.ui.adapter.IntroAdapter.IntroItemClickEvent.InvitationEvent
import com.kakao.rocket.ui.adapter.IntroAdapter.IntroItemClickEvent.LogoutEvent
import com.kakao.rocket.ui.adapter.IntroAdapter.IntroItemClickEvent.ManagerRequestEvent
import com.kakao.rocket.ui.adapter.IntroAdapter.IntroItemClickEvent.ProfileListItemClickEvent
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.squareup.phrase.Phrase
import java.text.DecimalFormat
import java.util.Date

/**
 * onMenuRefresh runs after every setData, once the new rows are in place; onItemClickListener is
 * passed to every holder that emits events.
 */
class IntroAdapter(private val onMenuRefresh: () -> Unit,
                   private val onItemClickListener: (IntroItemClickEvent) -> Unit) : RecyclerView.Adapter<IntroAdapter.IntroViewHolder<in IntroAdapter.IntroViewItem>>() {
    /**
     * Replaced as a whole by setData and empty until its first call, so every lookup before then
     * sees no rows.
     */
    private var items: List<IntroViewItem> = emptyList()
    /**
     * setData looks up unread counts here by channelId; while this is null, every MemberViewItem
     * gets an unread count of 0.
     */
    private var allProfileChatCount: List<UnreadCountController.ProfileChatCountPair>? = null

    /**
     * getItem gives null past the end of the list, so such a position is skipped instead of
     * throwing.
     */
    override fun onBindViewHolder(holder: IntroViewHolder<in IntroViewItem>, position: Int) {
        getItem(position)?.let {
            holder.onBind(it)
        }
    }

    /**
     * Each holder is cast to IntroViewHolder<IntroViewItem> so that one adapter type covers all
     * rows. The cast is unchecked and depends on getItemViewType encoding the row's own itemType,
     * which is what chooses the holder that reads it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder<IntroViewItem> {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (ViewType.getViewType(viewType)) {
            ViewType.GROUP -> GroupListViewHolder(ItemSettingHeaderBinding.inflate(layoutInflater, parent, false)) as IntroViewHolder<IntroViewItem>
            ViewType.DIVIDER -> DividerListViewHolder(ItemSettingDividerBinding.inflate(layoutInflater, parent, false)) as IntroViewHolder<IntroViewItem>
            ViewType.ACCOUNT -> AccountListViewHolder(AccountListItemBinding.inflate(layoutInflater, parent, false), onItemClickListener) as IntroViewHolder<IntroViewItem>
            // The invitation, manager request and member holders get an empty lambda as their row
            // listener, so that callback does nothing here; member taps still go through
            // onClickItem.
            ViewType.INVITATION -> InvitedListViewHolder(InvitedChannelListItemBinding.inflate(layoutInflater, parent, false), {}, onItemClickListener) as IntroViewHolder<IntroViewItem>
            ViewType.MANAGER_REQUEST -> ManagerRequestListViewHolder(InvitedChannelListItemBinding.inflate(layoutInflater, parent, false), {}, onItemClickListener) as IntroViewHolder<IntroViewItem>
            ViewType.MEMBER -> MemberListViewHolder(ChannelListItemBinding.inflate(layoutInflater, parent, false), {}, onItemClickListener) as IntroViewHolder<IntroViewItem>
            ViewType.CREATE_CHANNEL -> CreateChannelListViewHolder(CreateChannelListItemBinding.inflate(layoutInflater, parent, false), onItemClickListener) as IntroViewHolder<IntroViewItem>
            ViewType.MENU -> MenuListViewHolder(MenuListItemBinding.inflate(layoutInflater, parent, false), onItemClickListener) as IntroViewHolder<IntroViewItem>
        }
    }

    /**
     * Walks backwards from position down to 0 and returns the first GroupViewItem index, which can
     * be position itself. For example, with rows [Group, Account, Divider, Group, ManagerRequest],
     * position 4 gives 3. It returns -1 if no header lies above.
     */
    private fun getUpperGroupIndicatorPosition(position: Int): Int {
        for (indicatorPosition in position downTo 0) {
            if (getItem(indicatorPosition) is GroupViewItem) {
                return indicatorPosition
            }
        }
        return -1
    }

    /**
     * Used by both the invitation and the manager request holders, which share
     * InvitedChannelListItemBinding; it is an adapter member, which is why those holders are inner
     * classes.
     */
    private fun InvitedChannelListItemBinding.setProfileInfo(profile: Profile, listener: () -> Unit) {
        root.context.let { context ->
            if (profile.profileImage?.thumbUrl != null) {
                Glide.with(context).load(profile.profileImage!!.thumbUrl).into(thumbnail)
            } else {
                Glide.with(context).load(R.drawable.imgs_ch_create_profile).into(thumbnail)
            }
            profileName.text = profile.name

            // The badge shows only when verificationType is non-null.
            profileBadge.visibleOrGone(profile.verificationType != null)

            // This is a var because the else branch overwrites it with OK before the text colours
            // are applied.
            var callableStatus = profile.checkCallable()
            when (callableStatus) {
                // For these three statuses the row shows the status label and overlay icons and
                // hides accept and postpone, so the request cannot be answered from this row.
                DELETE_WAIT, SANCTION, DORMANT -> {
                    tvCallableStatus.visible()
                    tvCallableStatus.setText(callableStatus.titlResId)
                    tvCallableStatus.setTextColor(ContextCompat.getColor(context, callableStatus.statusColorResId))

                    profileOverlayIcon.visible()
                    profileBadgeOverlayIcon.visible()

                    accept.gone()
                    postpone.gone()

                    root.setOnClickListener {
                        listener.invoke()
                    }
                }

                else -> {
                    tvCallableStatus.gone()

                    profileOverlayIcon.gone()
                    profileBadgeOverlayIcon.gone()

                    accept.visible()
                    postpone.visible()

                    root.setOnClickListener {
                        listener.invoke()
                    }

                    // Every other status, PREPARE and PROTECTED included, is coloured below as OK.
                    callableStatus =  Profile.CallableStatus.OK
                }
            }

            // The colours come from the status after the rewrite above. A DORMANT profile uses
            // DORMANT colours, while a PROTECTED one uses OK colours.
            profileName.setTextColor(ContextCompat.getColor(context, callableStatus.titleColorResId))
            message.setTextColor(ContextCompat.getColor(context, callableStatus.uuidColorResId))
        }
    }

    /**
     * True when at least one member row is present; false before setData or when profiles was
     * empty.
     */
    fun existChannel(): Boolean {
        return items.any { it.itemType == ViewType.MEMBER }
    }

    /**
     * Inflates a fresh, unattached header view on every call and fills it the same way
     * GroupListViewHolder does. It returns null when no header lies above position.
     */
    fun getHeaderView(parent: RecyclerView, position: Int): View? {
        val indicatorPosition = getUpperGroupIndicatorPosition(position)
        if (indicatorPosition == -1) return null

        val binding: ItemSettingHeaderBinding = ItemSettingHeaderBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        val data = getItem(indicatorPosition) as? GroupViewItem ?: return null

        val context = parent.context
        // If the string lookup or the Phrase formatting throws, the title's content description
        // falls back to the plain resource string. Title and count may already have been set at
        // that point.
        runCatching {
            binding.title.text = context.getString(data.resId)
            binding.num.visibleOrGone(data.num != null)

            data.num?.let {
                // The pattern groups digits in threes, so 1234567 becomes "1,234,567" with the
                // locale's separator.
                binding.num.text = DecimalFormat("#,###,###").format(it)
                // The description is only formatted with the count when num is present; a header
                // without num keeps whatever description the view had.
                binding.title.contentDescription = Phrase.from(context, data.contentDescriptionResId)
                    .put("num", it)
                    .format()
            }
        }.onFailure {
            binding.title.contentDescription = context.getString(data.contentDescriptionResId)
        }
        return binding.root
    }

    /**
     * Returns null for any position at or past the end of the list instead of throwing.
     */
    fun getItem(position: Int): IntroViewItem? {
        return if (items.size <= position) {
            null
        } else {
            items[position]
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ordinal is decoded by ViewType.getViewType in onCreateViewHolder, so both sides use the
     * same enum order.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    /**
     * Its fill logic matches getHeaderView, so a detached header copy looks the same as the bound
     * row.
     */
    class GroupListViewHolder(val binding: ItemSettingHeaderBinding) : IntroViewHolder<GroupViewItem>(binding) {
        override fun onBind(item: GroupViewItem) {
            super.onBind(item)
            runCatching {
                binding.title.text = context.getString(item.resId)
                binding.num.visibleOrGone(item.num != null)

                item.num?.let {
                    binding.num.text = DecimalFormat("#,###,###").format(it)
                    binding.title.contentDescription = Phrase.from(context, item.contentDescriptionResId)
                        .put("num", it)
                        .format()
                }
            }.onFailure {
                binding.title.contentDescription = context.getString(item.contentDescriptionResId)
            }
        }
    }

    /**
     * Has no override, so binding only records enableDivider through the base onBind.
     */
    class DividerListViewHolder(val binding: ItemSettingDividerBinding) : IntroViewHolder<GroupViewItem>(binding)

    class AccountListViewHolder(val binding: AccountListItemBinding,
                                val onItemClickListener: (IntroItemClickEvent) -> Unit) : IntroViewHolder<AccountViewItem>(binding) {
        /**
         * Lazy, so the preference accessor is first called on the first bind.
         */
        private val accountPreference: AccountPreference by lazy { PreferenceAccessor.getAccountPreference() }
        override fun onBind(item: AccountViewItem) {
            super.onBind(item)
            // AccountViewItem carries no data, so the e-mail is read from preferences on each
            // bind.
            binding.tvEmail.text = accountPreference.getMeEmail()
            binding.tvLogout.setOnGentleClickListener {
                onItemClickListener.invoke(LogoutEvent)
            }
        }
    }

    /**
     * An inner class because it calls setProfileInfo, an extension member of the adapter.
     */
    inner class InvitedListViewHolder(val binding: InvitedChannelListItemBinding,
                                      val listener: () -> Unit,
                                      val onItemClickListener: (IntroItemClickEvent) -> Unit) : IntroViewHolder<InvitationViewItem>(binding) {
        override fun onBind(item: InvitationViewItem) {
            super.onBind(item)
            // The id is captured before the handlers are set, so accept reports
            // InvitationEvent(id, true) and postpone reports InvitationEvent(id, false) for the
            // invitation of this bind.
            val invitationId = item.invitation.invitationId
            val inviter = item.invitation.inviter
            binding.accept.setOnClickListener {
                onItemClickListener(InvitationEvent(invitationId, true))
            }
            binding.postpone.setOnClickListener {
                onItemClickListener(InvitationEvent(invitationId, false))
            }
            // Without a profile, only the handlers are set and the texts are cleared on this bind.
            val profile = item.invitation.profile ?: run { binding.profileName.text = null; binding.message.text = null; return }
            binding.setProfileInfo(profile, listener)

            // The message is the invitation template with the inviter's name filled into its
            // "inviter" key.
            binding.message.text =
                Phrase.from(context, R.string.label_invitation_message)
                    .put("inviter", inviter!!.name)
                    .format()
        }
    }

    /**
     * An inner class for the same reason as InvitedListViewHolder.
     */
    inner class ManagerRequestListViewHolder(val binding: InvitedChannelListItemBinding,
                                             val listener: () -> Unit,
                                             val onItemClickListener: (IntroItemClickEvent) -> Unit) :
            IntroViewHolder<ManagerRequestViewItem>(binding) {
        override fun onBind(item: ManagerRequestViewItem) {
            super.onBind(item)
            val managerRequest = item.managerRequest

            binding.accept.setOnClickListener {
                onItemClickListener(ManagerRequestEvent(managerRequest.id, true))
            }

            binding.postpone.setOnClickListener {
                onItemClickListener(ManagerRequestEvent(managerRequest.id, false))
            }
            // The e-mail is set before the profile check, so it shows even when the request has no
            // profile.
            binding.message.text = managerRequest.email
            // Without a profile, only the handlers and the e-mail are set and the name is cleared on this bind.
            val profile = managerRequest.profile ?: run { binding.profileName.text = null; return }

            binding.setProfileInfo(profile, listener)
        }
    }

    class CreateChannelListViewHolder(val binding: CreateChannelListItemBinding,
                                      val onItemClickListener: (IntroItemClickEvent) -> Unit) : IntroViewHolder<CreateChannelViewItem>(binding) {
        override fun onBind(item: CreateChannelViewItem) {
            super.onBind(item)
            binding.root.setOnGentleClickListener { onItemClickListener(CreateChannelEvent) }
        }
    }

    /**
     * Not an inner class; it renders the profile itself instead of using setProfileInfo.
     */
    class MemberListViewHolder(val binding: ChannelListItemBinding,
                               val listener: () -> Unit,
                               val onItemClickListener: (IntroItemClickEvent) -> Unit) : IntroViewHolder<MemberViewItem>(binding) {
        /**
         * DELETE_WAIT and SANCTION only show a non-cancelable dialog. DORMANT emits
         * ProfileListItemClickEvent only after the user confirms the two-button dialog. Every
         * other status emits the event at once.
         */
        private fun onClickItem(it: Profile) {
            when (it.checkCallable()) {
                DELETE_WAIT -> {

                    // A deleteAt of 0 is treated as unknown, and a fixed text replaces the
                    // formatted date.
                    RocketDialogUtils.showDialog(context,
                            Phrase.from(context, R.string.profile_popup_desc_delete_wait)
                                .put(
                                    "delete_at",
                                    if (it.deleteAt != 0L) DateUtil.getPrintableDateForBlind(Date(it.deleteAt)) else "7일 후"
                                )
                                .format(),
                            cancelable = false)
                }

                SANCTION -> {
                    RocketDialogUtils.showDialog(context,
                            R.string.profile_popup_desc_sanctions,
                            cancelable = false)
                }

                DORMANT -> {
                    RocketDialogUtils.showTwoButtonDialog(context,
                            context.getString(R.string.profile_popup_desc_dormant),
                            ok = { onItemClickListener(ProfileListItemClickEvent(it)) },
                            okTextRes = R.string.alert_dialog_awake,
                            cancelable = true)
                }

                else -> {
                    onItemClickListener(ProfileListItemClickEvent(it))
                }
            }

        }

        override fun onBind(item: MemberViewItem) {
            super.onBind(item)
            val profile = item.profile
            if (profile.profileImage?.thumbUrl != null) {
                Glide.with(context).load(profile.profileImage!!.thumbUrl).into(binding.thumbnail)
            } else {
                Glide.with(context).load(R.drawable.imgs_ch_create_profile).into(binding.thumbnail)
            }
            binding.profileName.text = profile.name

            binding.profileBadge.visibleOrGone(profile.verificationType != null)

            // Prefixes the search id, so searchId "abc" shows as "@abc".
            binding.uuid.text = "@" + profile.searchId
            // With no role the label is null, which clears the role text.
            val role = profile.role?.let {
                RoleType.getLabel(context, it)
            }
            binding.role.text = role

            // The row listener runs first, then onClickItem picks a dialog or the event based on
            // the status.
            itemView.setOnClickListener {
                listener.invoke()

                onClickItem(profile)
            }


            itemView.contentDescription = Phrase.from(context, R.string.desc_my_plusfriend_item)
                .put("plusfriend", profile.name)
                .put("role", role)
                .format()

            // isCallable stays true unless the status is DELETE_WAIT, SANCTION or DORMANT.
            val callableStatus = profile.checkCallable()
            var isCallable = true
            when (callableStatus) {
                // All five statuses show the status label, but only DELETE_WAIT, SANCTION and
                // DORMANT show the overlay icons and count as not callable. Unlike setProfileInfo,
                // the status is not rewritten, so the colours below follow the real status.
                DELETE_WAIT, SANCTION, DORMANT, PREPARE, PROTECTED -> {
                    binding.tvCallableStatus.visible()
                    binding.tvCallableStatus.setText(callableStatus.titlResId)
                    binding.tvCallableStatus.setTextColor(ContextCompat.getColor(context, callableStatus.statusColorResId))

                    binding.profileOverlayIcon.visibleOrGone(callableStatus != PREPARE && callableStatus != PROTECTED)
                    binding.profileBadgeOverlayIcon.visibleOrGone(callableStatus != PREPARE && callableStatus != PROTECTED)
                    isCallable = if (callableStatus == PREPARE || callableStatus == PROTECTED) {
                        true
                    } else {
                        false
                    }
                }

                else -> {
                    binding.tvCallableStatus.gone()

                    binding.profileOverlayIcon.gone()
                    binding.profileBadgeOverlayIcon.gone()
                }

            }

            binding.profileName.setTextColor(ContextCompat.getColor(context, callableStatus.titleColorResId))
            binding.uuid.setTextColor(ContextCompat.getColor(context, callableStatus.uuidColorResId))
            // The role colour is blue for a callable master, gray for any other callable role, and
            // the status's uuid colour when the profile is not callable. For example, SANCTION
            // uses uuidColorResId, while a PROTECTED master stays blue.
            binding.role.setTextColor(ContextCompat.getColor(context, if (isCallable) if (profile.role == RoleType.master) R.color.dayonly_blue500s else R.color.dayonly_gray550s else callableStatus.uuidColorResId))
        }
    }

    /**
     * The order is account, manager requests, invitations, members plus create-channel, then the
     * optional menu. Each optional section is its header, its rows and a closing divider.
     */
    fun setData(managerRequests: List<ManagerRequests>, invitations: List<Invitation>, profiles: List<Profile>) {
        val tmp = mutableListOf<IntroViewItem>()
        // 내계정
        tmp.add(GroupViewItem(R.string.my_account_title, R.string.my_account_title))
        // The account header, row and divider are always added, even when all three lists are
        // empty.
        tmp.add(AccountViewItem())
        tmp.add(DividerViewItem())
        if (managerRequests.isNotEmpty()) {
            // The header count is the list size. The header draws no divider, and only the last
            // row of the section has enableDivider false, so 3 requests give true, true, false.
            tmp.add(GroupViewItem(R.string.label_group_indicator_manager_received, R.string.desc_group_indicator_manager_received, managerRequests.size).apply {
                enableDivider = false
            })
            managerRequests.forEachIndexed { index, item ->
                tmp.add(ManagerRequestViewItem(item).apply {
                    enableDivider = index < managerRequests.size - 1
                })
            }
            tmp.add(DividerViewItem())
        }
        // 채널초대
        if (invitations.isNotEmpty()) {
            tmp.add(GroupViewItem(R.string.label_group_indicator_invitation, R.string.desc_group_indicator_invitation, invitations.size).apply {
                enableDivider = false
            })
            invitations.forEachIndexed { index, item ->
                tmp.add(InvitationViewItem(item).apply {
                    enableDivider = index < invitations.size - 1
                })
            }
            tmp.add(DividerViewItem())
        }
        // 가입한채널 + "채널 만들기"
        if (managerRequests.isNotEmpty() || invitations.isNotEmpty() || profiles.isNotEmpty()) {
            // Added when any list is non-empty, so with all three empty the list is only the
            // account block.
            tmp.add(GroupViewItem(R.string.label_group_indicator_members, R.string.desc_group_indicator_members, profiles.size))
            tmp.add(CreateChannelViewItem())
        }

        //   리스트
        //   - 채널 프로필
        //   - 채널 프로필
        var showMenu = false
        if (profiles.isNotEmpty()) {
            profiles.forEachIndexed { index, profile ->
                val unreadCount = allProfileChatCount?.find { it.channelId == profile.id }?.unreadCount ?: 0
                tmp.add(MemberViewItem(profile, unreadCount).apply {
                    enableDivider = index < profiles.size - 1
                })
                // One OK profile is enough to skip the fallback menu.
                if (profile.checkCallable() == Profile.CallableStatus.OK) {
                    showMenu = true
                }
            }
        }

        // if 리스트가 있는데 callable 상태(OK)인 멤버가 하나도 없다면
        //   - 메뉴
        // if 리스트가 없을때
        //   - 메뉴
        if (profiles.isNotEmpty() && !showMenu ||
                profiles.isEmpty() && managerRequests.isNotEmpty() ||
                profiles.isEmpty() && invitations.isNotEmpty()) {
            // The menu is appended when profiles exist but none is OK, or when there are no
            // profiles but there are requests or invitations. With all three lists empty, no menu
            // is added.
            tmp.add(DividerViewItem())
            tmp.add(GroupViewItem(R.string.label_group_indicator_menu, R.string.label_group_indicator_menu))
            tmp.add(MenuViewItem(R.string.create_new_setting, CreateChannelSettingEvent))
        }

        // The whole list is swapped and fully rebound, then onMenuRefresh runs, so the callback
        // sees the new rows.
        items = tmp
        notifyDataSetChanged()
        onMenuRefresh()
    }

    /**
     * Emits the event stored in its MenuViewItem, so one holder serves any menu entry.
     */
    class MenuListViewHolder(val binding: MenuListItemBinding, val onItemClickListener: (IntroItemClickEvent) -> Unit) : IntroViewHolder<MenuViewItem>(binding) {

        override fun onBind(item: MenuViewItem) {
            super.onBind(item)
            binding.menuText.text = context.getString(item.titleResId)
            binding.root.setOnGentleClickListener {
                onItemClickListener.invoke(item.itemClickEvent)
            }
        }
    }

    /**
     * itemType is fixed by each subclass. enableDivider defaults to true, can be changed by
     * setData, and is copied into the holder on bind.
     */
    sealed class IntroViewItem(val itemType: ViewType, var enableDivider: Boolean = true)

    /**
     * resId is the title and contentDescriptionResId the accessibility text; a null num hides the
     * count view.
     */
    class GroupViewItem(val resId: Int, val contentDescriptionResId: Int, val num: Int? = null) : IntroViewItem(ViewType.GROUP, false) {

    }

    class DividerViewItem : IntroViewItem(ViewType.DIVIDER, false)

    class AccountViewItem : IntroViewItem(ViewType.ACCOUNT, false)

    /**
     * unreadCount is filled from allProfileChatCount in setData.
     */
    class MemberViewItem(val profile: Profile, var unreadCount: Int = 0) : IntroViewItem(ViewType.MEMBER)

    class InvitationViewItem(val invitation: Invitation) : IntroViewItem(ViewType.INVITATION)

    class ManagerRequestViewItem(val managerRequest: ManagerRequests) : IntroViewItem(ViewType.MANAGER_REQUEST)

    class CreateChannelViewItem() : IntroViewItem(ViewType.CREATE_CHANNEL)

    /**
     * itemClickEvent is the event sent to the listener when this menu row is tapped.
     */
    class MenuViewItem(val titleResId: Int, val itemClickEvent: IntroItemClickEvent) : IntroViewItem(ViewType.MENU, false)

    /**
     * Every tap the adapter reports reaches onItemClickListener as one of these events.
     */
    sealed interface IntroItemClickEvent {
        /**
         * accepted is true for the accept button and false for postpone; ManagerRequestEvent uses
         * the same rule.
         */
        class InvitationEvent(val id: Long, val accepted: Boolean) : IntroItemClickEvent
        class ManagerRequestEvent(val id: Long, val accepted: Boolean) : IntroItemClickEvent
        class ProfileListItemClickEvent(val profile: Profile) : IntroItemClickEvent
        data object CreateChannelEvent : IntroItemClickEvent
        data object CreateChannelSettingEvent : IntroItemClickEvent
        data object LogoutEvent : IntroItemClickEvent
    }

    /**
     * The ordinals double as RecyclerView view type ids.
     */
    enum class ViewType {
        GROUP,
        DIVIDER,
        ACCOUNT,
        CREATE_CHANNEL,
        INVITATION,
        MANAGER_REQUEST,
        MEMBER,
        MENU;

        companion object {
            /**
             * Throws IndexOutOfBoundsException for an ordinal outside the entries.
             */
            fun getViewType(ordinal: Int): ViewType {
                return entries[ordinal]
            }
        }
    }

    /**
     * context comes from the inflated root. Subclasses call super.onBind first so that
     * enableDivider follows the bound item.
     */
    abstract class IntroViewHolder<T: IntroViewItem>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val context: Context = itemView.context
        var enableDivider: Boolean = true

        open fun onBind(item: T) {
            enableDivider = item.enableDivider
        }
    }
}
