/*
 * Setting list entry that draws a separator row and carries only its id.
 */
package com.kakao.rocket.ui.settings.common.items

import com.kakao.rocket.ui.settings.SettingViewType

/**
 * The view type SEPARATOR routes this item to SeparatorVH.
 */
class SeparatorItem(
    id: Int
): SettingItem(id, SettingViewType.SEPARATOR, null)
