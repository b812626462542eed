/*
 * Placeholder notification-settings item that reports the item type it was given and never carries
 * a manager.
 */
package com.kakao.rocket.model

import com.kakao.rocket.ui.layout.SettingNotificationAdapter

class ManagerDummy(
    val type: SettingNotificationAdapter.ItemType
) : SettingNotificationAdapter.NotiSettingItem {
    override fun getManager(): Manager? = null

    override fun getItemType(): SettingNotificationAdapter.ItemType = type
}
