package com.kakao.rocket.setting.item

import android.content.Context
import com.kakao.rocket.search.FunctionSearchItem

/**
 * Turns the menu tab's rows into search results: each keeps its title, keywords, icon, value and
 * badge, and a tap does what a tap on the row does.
 */
object SettingItemInflater {
    fun inflateMainSettingItems(
        items: List<MainSettingItem>,
        context: Context,
        functionItem: FunctionSearchItem?,
    ): List<SearchSettingItem> = items.map { item ->
        object : SearchSettingItem(
            title = context.getString(item.getTitleRes()),
            type = item.type,
            runnable = { clickContext -> item.onMenuClick(clickContext) },
            keywords = ArrayList(item.searchableData.keywords),
            iconRes = item.getIconRes(),
            functionItem = functionItem,
        ) {
            override val value: CharSequence?
                get() = item.getValue()

            override val isNew: Boolean
                get() = item.isNew()
        }
    }
}
