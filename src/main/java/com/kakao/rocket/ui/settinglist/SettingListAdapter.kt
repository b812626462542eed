/*
 * Shows setting items in a RecyclerView, one layout per item subtype. getItemViewType maps each
 * item's subtype to a ViewType ordinal. onCreateViewHolder turns that ordinal back into the
 * matching holder with an inflated binding, and onBindViewHolder passes the item at that position
 * to the holder's bind. Submitted lists are compared through diffUtil, so the two item comparisons
 * decide which rows are moved, inserted or rebound.
 */
package com.kakao.rocket.ui.settinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.SettingBizSpaceSummaryItemBinding
import com.kakao.rocket.databinding.SettingChannelBasicInfoItemBinding
import com.kakao.rocket.databinding.SettingChannelCreateCardItemBinding
import com.kakao.rocket.databinding.SettingInfoItemBinding
import com.kakao.rocket.databinding.SettingNavigationItemBinding
import com.kakao.rocket.databinding.SettingProfileImageItemBinding
import com.kakao.rocket.databinding.SettingSectionItemBinding
import com.kakao.rocket.databinding.SettingSpacerItemBinding
import com.kakao.rocket.databinding.SettingStoreBasicInfoItemBinding
import com.kakao.rocket.databinding.SettingTextItemBinding
import com.kakao.rocket.databinding.SettingToggleItemBinding
import com.kakao.rocket.ui.settinglist.viewholder.BaseSettingListViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.BizSpaceSummaryViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.ChannelBasicInfoViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.ChannelCreateCardViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.InfoViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.NavigationViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.ProfileImageViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.SectionViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.SeparatorViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.StoreBasicInfoViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.TextViewHolder
import com.kakao.rocket.ui.settinglist.viewholder.ToggleViewHolder

class SettingListAdapter :
    ListAdapter<BaseSettingListItem, BaseSettingListViewHolder<BaseSettingListItem>>(diffUtil) {

    companion object {
        /**
         * Shared by every adapter instance. DiffUtil first asks areItemsTheSame to pair old and
         * new rows, and asks areContentsTheSame only for paired rows; a paired row whose contents
         * differ is rebound in place rather than removed and inserted.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<BaseSettingListItem>() {
            override fun areItemsTheSame(
                oldItem: BaseSettingListItem,
                newItem: BaseSettingListItem
            ): Boolean {
                // The item's own isItemSame decides what marks the same row across two lists.
                return oldItem.isItemSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: BaseSettingListItem,
                newItem: BaseSettingListItem
            ): Boolean {
                // A false result here makes the paired row rebind with the new item.
                return oldItem.isContentSame(newItem)
            }
        }
    }

    /**
     * Each branch builds a holder typed for one item subtype, and the cast widens it to
     * BaseSettingListItem. Generics are erased, so the cast itself never fails, and a wrong
     * pairing would only show when bind gets an item of another subtype; the branches must match
     * getItemViewType case for case. Inflating with attachToRoot false lets parent supply layout
     * params while RecyclerView attaches the view itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseSettingListViewHolder<BaseSettingListItem> = when (viewType) {
        ViewType.SECTION.ordinal -> SectionViewHolder(
            SettingSectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        ViewType.INFO.ordinal -> InfoViewHolder(
            SettingInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        ViewType.NAVIGATION.ordinal -> NavigationViewHolder(
            SettingNavigationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        ViewType.SEPARATOR.ordinal -> SeparatorViewHolder(
            SettingSpacerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        ViewType.TOGGLE.ordinal -> ToggleViewHolder(
            SettingToggleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        ViewType.TEXT.ordinal -> TextViewHolder(
            SettingTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        ViewType.PROFILE_IMAGE.ordinal -> ProfileImageViewHolder(
            SettingProfileImageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        ViewType.STORE_BASIC_INFO.ordinal -> StoreBasicInfoViewHolder(
            SettingStoreBasicInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        ViewType.CHANNEL_CREATE_CARD.ordinal -> ChannelCreateCardViewHolder(
            SettingChannelCreateCardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        ViewType.CHANNEL_BASIC_INFO.ordinal -> ChannelBasicInfoViewHolder(
            SettingChannelBasicInfoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // A ViewType with no branch here reaches the else below and throws, so every new constant
        // needs its own branch.
        ViewType.BIZ_SPACE_SUMMARY.ordinal -> BizSpaceSummaryViewHolder(
            SettingBizSpaceSummaryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        else -> throw IllegalArgumentException("Invalid viewType")
    } as BaseSettingListViewHolder<BaseSettingListItem>

    override fun onBindViewHolder(
        holder: BaseSettingListViewHolder<BaseSettingListItem>,
        position: Int
    ) {
        // getItem reads the most recently submitted list; the holder was created for this
        // position's view type, so the item's subtype matches it.
        holder.bind(getItem(position))
    }

    /**
     * With no else, this when must cover every BaseSettingListItem subtype, and a new subtype
     * fails to compile until mapped. For example, a Toggle item maps to TOGGLE, ordinal 4, which
     * onCreateViewHolder maps back to ToggleViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is BaseSettingListItem.Section -> ViewType.SECTION
        is BaseSettingListItem.Info -> ViewType.INFO
        is BaseSettingListItem.Navigation -> ViewType.NAVIGATION
        is BaseSettingListItem.Separator -> ViewType.SEPARATOR
        is BaseSettingListItem.Toggle -> ViewType.TOGGLE
        is BaseSettingListItem.Text -> ViewType.TEXT
        is BaseSettingListItem.ProfileImage -> ViewType.PROFILE_IMAGE
        is BaseSettingListItem.StoreBasicInfo -> ViewType.STORE_BASIC_INFO
        is BaseSettingListItem.ChannelCreateCard -> ViewType.CHANNEL_CREATE_CARD
        is BaseSettingListItem.ChannelBasicInfo -> ViewType.CHANNEL_BASIC_INFO
        is BaseSettingListItem.BizSpaceSummary -> ViewType.BIZ_SPACE_SUMMARY
    }.ordinal

    /**
     * View type ints are these ordinals, so reordering or inserting constants renumbers them. Any
     * list of view type ints, such as those given to ListItemDividerDecoration for a list this
     * adapter backs, has to follow.
     */
    enum class ViewType {
        SECTION,
        INFO,
        NAVIGATION,
        SEPARATOR,
        TOGGLE,
        TEXT,
        PROFILE_IMAGE,
        STORE_BASIC_INFO,
        CHANNEL_CREATE_CARD,
        CHANNEL_BASIC_INFO,
        BIZ_SPACE_SUMMARY
    }
}
