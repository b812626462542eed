/*
 * Handles the map-ad entry, which starts the shell and content render tracers under one shared key
 * before the base click navigation.
 */
package com.kakao.rocket.ui.fragment

import android.content.Context
import com.kakao.rocket.performance.WebViewContentRenderTracer
import com.kakao.rocket.performance.WebViewShellRenderTracer
import com.kakao.rocket.search.SettingItemSearchableData
import com.kakao.rocket.setting.item.MainSettingItem
import com.kakao.rocket.setting.item.MainSettingItemType

internal class MapAdMenuItem(
    type: MainSettingItemType,
    data: SettingItemSearchableData,
) : MainSettingItem(
    type = type,
    searchableData = data,
) {

    override fun onClick(context: Context) {
        // Both tracers start before super.onClick, so the timing covers the screen that the base
        // handling opens.
        WebViewShellRenderTracer.start("mapadwebviewactivity")
        WebViewContentRenderTracer.start("mapadwebviewactivity")
        super.onClick(context)
    }
}
