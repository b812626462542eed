package com.kakao.rocket.ui.settings.common.items

import com.kakao.rocket.ui.settings.SettingViewType

/**
 * Setting item with one text label and one switch.
 */
open class OneTextSwitchItem(
    id: Int,
    val title: String,
    var checked: Boolean
) : SettingItem(id, SettingViewType.ONE_TEXT_SWITCH, null)
