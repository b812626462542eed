/*
 * Setting list entry for a blank gap, with the height and background that SpaceVH applies when it
 * binds the item.
 */
package com.kakao.rocket.ui.settings.common.items

import com.kakao.rocket.ui.settings.SettingViewType

class SpaceItem(
    id: Int,
    val height: Int,
    val resBackground: Int
) : SettingItem(id, SettingViewType.SPACE, null)
