/*
 * Handles the notification entry, which navigates only when notification permissions are granted
 * and otherwise asks for them.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType
import com.kakao.rocket.util.PermissionUtils

internal class NotificationMenuItem(
    type: MainSettingItemType,
    data: SettingItemSearchableData,
) : MainSettingItem(
    type = type,
    searchableData = data,
) {

    override fun onClick(context: Context) {
        if (PermissionUtils.hasPermissionsForNotification(context)) {
            super.onClick(context)
        } else {
            // Without permission, this call only asks for it under request code 100 and does not
            // reach the base navigation.
            PermissionUtils.requestPermissionsForNotification(context, requestCode = 100)
        }
    }
}
