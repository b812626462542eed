/*
 * Models a searchable settings entry: a title, a menu type, search keywords and an action run on
 * click, plus derived values for its icon and for logging. Equality and hashing use only the
 * title, the type and the keyword set.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import com.kakao.rocket.search.FunctionSearchItem

open class SearchSettingItem(val title: String, val type: MainSettingItemType, private val runnable: (Context) -> Unit, val keywords: ArrayList<String>, private val iconRes: Int? = null, val functionItem: FunctionSearchItem? = null) : BaseSettingItem() {
    open override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSettingItem) return false
        // Keywords compare as sets, so order and duplicates are ignored: ["a","b","a"] equals
        // ["b","a"]. The action, icon and function item take no part.
        return ((title == other!!.title) && (type == other!!.type) && (keywords.toSet() == other!!.keywords.toSet()))
    }

    open override fun hashCode(): Int {
        // Hashes the same keyword set used in equals, so equal items hash alike.
        return ((title.hashCode() * 31 + type.hashCode()) * 31 + keywords.toSet().hashCode())
    }

    fun onClick(context: Context) {
        runnable(context)
    }

    val iconResId: Int
        get() {
            // An explicit iconRes wins; otherwise the type's drawable is used.
            return iconRes ?: type.drawableResId
        }

    val logResultType: String
        get() {
            if (type == MainSettingItemType.BUSINESS_INFO) return "BIZ_INFO"
            if ((functionItem == FunctionSearchItem.CHANNEL || functionItem == FunctionSearchItem.MY_BUSINESS)) return "MY_BIZ_LIST"
            if (functionItem == FunctionSearchItem.CREATE_BUSINESS) return "CREATE_CHANNEL"
            if ((type == MainSettingItemType.CUSTOMOR || functionItem == FunctionSearchItem.HELP || functionItem == FunctionSearchItem.CUSTOMOR || functionItem == FunctionSearchItem.TERMS)) return "HELP"
            return "MENU"
        }

    val logMenuId: String?
        get() = if (logResultType == "MENU") type.logMenuId ?: title else null
    open val value: CharSequence?
        get() = null

    open val isNew: Boolean
        get() = false
}
