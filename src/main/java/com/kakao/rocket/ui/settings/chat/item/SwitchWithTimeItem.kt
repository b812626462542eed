/*
 * Switch row that also carries a start and an end time, each held as an [hour, minute] pair. A
 * secondary constructor resolves the three texts from string resource ids.
 */
package com.kakao.rocket.ui.settings.chat.item

import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.settings.SettingViewType
import com.kakao.rocket.ui.settings.common.items.TwoTextSwitchItem

/**
 * When isChecked is false, startAt and endAt must be non-null, or the !! in the property
 * initializers throws. When isChecked is true, the passed arrays are ignored.
 */
class SwitchWithTimeItem(id: Int,
                         title: String?,
                         description: String?,
                         unCheckedDescription: String?,
                         startAt: IntArray?,
                         endAt: IntArray?,
                         isChecked: Boolean,
                         action: String?

) : TwoTextSwitchItem(id, SettingViewType.SWITCH_WITH_TIME, title, description, unCheckedDescription, isChecked, action) {
    // A checked item always starts with the default 09:00 - 18:00 range
    var startAt: IntArray = if (isChecked) intArrayOf(9, 0) else startAt!!
    /**
     * Like startAt, the array is stored as passed, so index 0 is the hour and index 1 is the
     * minute.
     */
    var endAt: IntArray = if (isChecked) intArrayOf(18, 0) else endAt!!

    /**
     * Resolves the ids through GlobalApplication.instance, so the application instance must
     * already be set.
     */
    constructor(id: Int, titleResId: Int, descResId: Int, unCheckedDescResId: Int, startAt: IntArray?, endAt: IntArray?, isChecked: Boolean, action: String?) :
            this(id, GlobalApplication.instance.resources.getString(titleResId),
                    GlobalApplication.instance.resources.getString(descResId),
                    GlobalApplication.instance.resources.getString(unCheckedDescResId), startAt, endAt, isChecked, action)

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
    }
}
