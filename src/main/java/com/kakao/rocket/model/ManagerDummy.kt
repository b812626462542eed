package com.kakao.rocket.model

import com.kakao.rocket.ui.layout.SettingNotificationAdapter

/**
 * Item carrying only a type, whose manager is always null.
 */
class ManagerDummy(
    val type: SettingNotificationAdapter.ItemType
) : SettingNotificationAdapter.NotiSettingItem {
    override val manager: Manager?
        get() = null

    override val itemType: SettingNotificationAdapter.ItemType
        get() = type
}
