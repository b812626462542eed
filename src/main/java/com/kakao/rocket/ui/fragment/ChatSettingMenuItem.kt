/*
 * Handles the chat-settings entry, which checks two guards before the base navigation: first the
 * channel-status interception, then a dialog when the profile uses biz chat.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import com.kakao.rocket.R
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.util.RocketDialogUtils

internal class ChatSettingMenuItem(
    type: MainSettingItemType,
    data: SettingItemSearchableData,
) : MainSettingItem(
    type = type,
    searchableData = data,
) {

    override fun onClick(context: Context) {
        if (MenuTabFragment.interceptByChannelStatus(context, MainSettingItemType.CHAT_SETTING)) {
            return
        }
        // This is checked after the channel-status guard, so an interception takes precedence over
        // this dialog.
        if (ProfileManager.isBizChat) {
            RocketDialogUtils.showDialog(context, R.string.consult_talk_used_alert_message)
            return
        }
        super.onClick(context)
    }
}
