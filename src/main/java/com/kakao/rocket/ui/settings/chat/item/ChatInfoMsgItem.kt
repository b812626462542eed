/*
 * Setting entry holding a profile name and an extra info message for the chat info view.
 */
package com.kakao.rocket.ui.settings.chat.item

import com.kakao.rocket.ui.settings.SettingViewType
import com.kakao.rocket.ui.settings.common.items.SettingItem

class ChatInfoMsgItem(id: Int, var profileName: String, var additionInfoMsg: String, text: String?) : SettingItem(id, SettingViewType.CHAT_INFO_MSG, text)
