/*
 * Settings row that keeps the selected weekdays as bit flags in one Int, with a title read from
 * app string resources when the item is built.
 */
package com.kakao.rocket.ui.settings.chat.item

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.ui.settings.SettingViewType
import com.kakao.rocket.ui.settings.common.items.SettingItem

class DayOfWeekItem(id: Int, var dayOfWeekFlags: Int, action: String?) : SettingItem(id, SettingViewType.DAY_OF_WEEK, action) {
    var title: String = GlobalApplication.instance.getString(R.string.chat_setting_menu_day_available_chat)

    fun hasDayByMask(mask: PfProfileConsult.DayOfWeekMask): Boolean {
        // True only when every bit of the mask is set. For example, flags 0b0110 with mask 0b0010
        // gives true, but mask 0b0011 gives false. The infix and binds tighter than ==.
        return dayOfWeekFlags and mask.mask == mask.mask
    }
}
