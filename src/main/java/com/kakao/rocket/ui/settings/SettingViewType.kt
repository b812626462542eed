/*
 * Maps each settings row kind to a layout resource and builds the matching view holder for it.
 * Every constant carries a layout id. createVH does not read that id. It chooses a generated view
 * binding and a holder class through an exhaustive when over the constant. The caller therefore
 * gets a holder typed to one specific item class and must only bind items of that class to it.
 */
package com.kakao.rocket.ui.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ChatImpossibleMsgItemBinding
import com.kakao.rocket.databinding.ChatInfoMsgItemBinding
import com.kakao.rocket.databinding.SettingDayOfWeekItemBinding
import com.kakao.rocket.databinding.SettingOneTextSwitchItemBinding
import com.kakao.rocket.databinding.SettingSectionItemBinding
import com.kakao.rocket.databinding.SettingSpaceBinding
import com.kakao.rocket.databinding.SettingSpacerItemBinding
import com.kakao.rocket.databinding.SettingSwitchWithTimeItemBinding
import com.kakao.rocket.databinding.SettingTwoTextArrowItemBinding
import com.kakao.rocket.databinding.SettingTwoTextCheckboxItemBinding
import com.kakao.rocket.databinding.SettingTwoTextItemBinding
import com.kakao.rocket.databinding.SettingTwoTextSwitchItemBinding
import com.kakao.rocket.ui.settings.chat.item.ChatImpossibleMsgItem
import com.kakao.rocket.ui.settings.chat.item.ChatInfoMsgItem
import com.kakao.rocket.ui.settings.chat.item.DayOfWeekItem
import com.kakao.rocket.ui.settings.chat.item.SwitchWithTimeItem
import com.kakao.rocket.ui.settings.chat.vh.ChatImpossibleMsgVH
import com.kakao.rocket.ui.settings.chat.vh.ChatInfoMsgVH
import com.kakao.rocket.ui.settings.chat.vh.DayOfWeekVH
import com.kakao.rocket.ui.settings.chat.vh.SwitchWithTimeVH
import com.kakao.rocket.ui.settings.common.items.GroupItem
import com.kakao.rocket.ui.settings.common.items.OneTextSwitchItem
import com.kakao.rocket.ui.settings.common.items.SeparatorItem
import com.kakao.rocket.ui.settings.common.items.SpaceItem
import com.kakao.rocket.ui.settings.common.items.TwoTextArrowItem
import com.kakao.rocket.ui.settings.common.items.TwoTextCheckBoxItem
import com.kakao.rocket.ui.settings.common.items.TwoTextItem
import com.kakao.rocket.ui.settings.common.items.TwoTextSwitchItem
import com.kakao.rocket.ui.settings.common.vh.GroupVH
import com.kakao.rocket.ui.settings.common.vh.OneTextSwitchVH
import com.kakao.rocket.ui.settings.common.vh.SeparatorVH
import com.kakao.rocket.ui.settings.common.vh.SpaceVH
import com.kakao.rocket.ui.settings.common.vh.TwoTextArrowVH
import com.kakao.rocket.ui.settings.common.vh.TwoTextCheckBoxVH
import com.kakao.rocket.ui.settings.common.vh.TwoTextSwitchVH
import com.kakao.rocket.ui.settings.common.vh.TwoTextVH

/**
 * layoutResId is a var on an enum constant, so assigning it changes the value for every user of
 * that constant for the rest of the process.
 */
enum class SettingViewType(var layoutResId: Int) {
    GROUP_TITLE(R.layout.setting_group_title_item),
    TWO_TEXT(R.layout.setting_two_text_item),
    TWO_TEXT_SWITCH(R.layout.setting_two_text_switch_item),
    TWO_TEXT_CHECKBOX(R.layout.setting_two_text_checkbox_item),
    TWO_TEXT_ARROW(R.layout.setting_two_text_arrow_item),
    DAY_OF_WEEK(R.layout.setting_day_of_week_item),
    SWITCH_WITH_TIME(R.layout.setting_switch_with_time_item),
    SPACE(R.layout.setting_space),
    SEPARATOR(R.layout.item_setting_divider),
    ONE_TEXT_SWITCH(R.layout.setting_one_text_switch_item),
    CHAT_INFO_MSG(R.layout.chat_info_msg_item),
    CHAT_IMPOSSIBLE_MSG(R.layout.chat_impossible_msg_item);

    companion object {
        /**
         * The when has no else branch. Adding a constant will not compile until a branch is added
         * here. The star-projected return type hides which item class the holder expects, so the
         * caller must pair it with the matching item.
         */
        fun createVH(context: Context?, parent: ViewGroup?, viewType: SettingViewType): BaseSettingVH<*> {
            // This inflater is built from the given context and shared by whichever branch runs.
            val inflater = LayoutInflater.from(context)
            return when (viewType) {
                // Every branch inflates with attachToRoot false. The parent only supplies layout
                // params, and adding the view to a parent is left to the caller.
                GROUP_TITLE -> GroupVH<GroupItem>(SettingSectionItemBinding.inflate(inflater, parent, false))
                TWO_TEXT -> TwoTextVH<TwoTextItem>(SettingTwoTextItemBinding.inflate(inflater, parent, false))
                TWO_TEXT_SWITCH -> TwoTextSwitchVH<TwoTextSwitchItem>(SettingTwoTextSwitchItemBinding.inflate(inflater, parent, false))
                TWO_TEXT_CHECKBOX -> TwoTextCheckBoxVH<TwoTextCheckBoxItem>(SettingTwoTextCheckboxItemBinding.inflate(inflater, parent, false))
                TWO_TEXT_ARROW -> TwoTextArrowVH<TwoTextArrowItem>(SettingTwoTextArrowItemBinding.inflate(inflater, parent, false))
                DAY_OF_WEEK -> DayOfWeekVH<DayOfWeekItem>(SettingDayOfWeekItemBinding.inflate(inflater, parent, false))
                SWITCH_WITH_TIME -> SwitchWithTimeVH<SwitchWithTimeItem>(SettingSwitchWithTimeItemBinding.inflate(inflater, parent, false))
                SPACE -> SpaceVH<SpaceItem>(SettingSpaceBinding.inflate(inflater, parent, false))
                SEPARATOR -> SeparatorVH<SeparatorItem>(SettingSpacerItemBinding.inflate(inflater, parent, false))
                ONE_TEXT_SWITCH -> OneTextSwitchVH<OneTextSwitchItem>(SettingOneTextSwitchItemBinding.inflate(inflater, parent, false))
                CHAT_INFO_MSG -> ChatInfoMsgVH<ChatInfoMsgItem>(ChatInfoMsgItemBinding.inflate(inflater, parent, false))
                CHAT_IMPOSSIBLE_MSG -> ChatImpossibleMsgVH<ChatImpossibleMsgItem>(ChatImpossibleMsgItemBinding.inflate(inflater, parent, false))
            }
        }
    }
}
