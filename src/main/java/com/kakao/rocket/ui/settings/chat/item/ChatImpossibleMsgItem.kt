/*
 * Setting entry for the message shown when chat is impossible, carrying the custom text and which
 * radio choice is selected.
 */
package com.kakao.rocket.ui.settings.chat.item

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.ui.settings.SettingViewType
import com.kakao.rocket.ui.settings.common.items.SettingItem

class ChatImpossibleMsgItem(id: Int, defaultMsgArg: String?, var customMsg: String, var checkedPosition: Int, isVisible: Boolean, text: String?) : SettingItem(id, SettingViewType.CHAT_IMPOSSIBLE_MSG, text) {
    /**
     * Stores the formatted template, not the raw argument; the setter formats again, so assigning
     * an already formatted message would nest it.
     */
    var defaultMsg: String = GlobalApplication.getInstance().resources.getString(R.string.chat_setting_impossible_default_msg, defaultMsgArg)
        set(value) {
            field = GlobalApplication.getInstance().resources.getString(R.string.chat_setting_impossible_default_msg, value)
        }

    init {
        setIsVisible(isVisible)
    }
}
