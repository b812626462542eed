/*
 * Base view holder for setting items that reports clicks and checked changes by posting events
 * carrying the item to the default EventBus, where BaseSettingActivity's subscribers receive them.
 */
package com.kakao.rocket.ui.settings

import android.view.View
import com.kakao.rocket.ui.adapter.BaseViewHolder
import com.kakao.rocket.ui.settings.common.items.SettingItem
import org.greenrobot.eventbus.EventBus

abstract class BaseSettingVH<T : SettingItem>(
    itemView: View
) : BaseViewHolder<T>(itemView) {

    /**
     * Null unless a subclass overrides it.
     */
    open val onClickListener: View.OnClickListener?
        get() = null

    protected fun sendCheckedChangeEvent(item: T, isChecked: Boolean) {
        EventBus.getDefault().post(SettingCheckedChangeEvent(item, isChecked))
    }

    protected fun sendClickEvent(item: T) {
        EventBus.getDefault().post(SettingClickEvent(item))
    }

    class ExpandableItemClickEvent
    class SettingClickEvent<T : SettingItem>(val item: T)
    class SettingCheckedChangeEvent<T : SettingItem>(val item: T, val isChecked: Boolean)
}
