/*
 * Binds a ChatInfoMsgItem to a read-only info line built from the profile name and to an editable
 * extra message counted out of 200. Edits flow into the currently bound item through a text-change
 * stream set up once per holder.
 */
package com.kakao.rocket.ui.settings.chat.vh

import android.graphics.Rect

import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.ChatInfoMsgItemBinding
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.chat.item.ChatInfoMsgItem
import com.kakao.rocket.ui.settings.common.items.SettingItem
import com.kakao.rocket.util.showPopupWindow

class ChatInfoMsgVH<T : ChatInfoMsgItem>(private val binding: ChatInfoMsgItemBinding) : BaseSettingVH<SettingItem>(binding.root) {
    private var item: T? = null

    init {
        // Ignored until onBind sets item; afterwards every edit, including the one fired by
        // setText in onBind, is copied into the item.
        RxTextView.textChanges(binding.additionChatInfoMsg)
                .subscribe { text ->
                    item?.let {
                        it.additionInfoMsg = text.toString()
                        binding.chatMsgCount.text = "${text.length}/200"
                    }
                }
    }

    override fun onBind(_item: SettingItem) {
        val item = _item as T
        this.item = item
        with(binding) {
            title.setOnClickListener { v ->
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                // The help popup is anchored at the bottom of the title's on-screen bounds and is
                // passed a 7000 ms dismiss time.
                showPopupWindow(v, R.string.chat_setting_info_title_help, rect.bottom, dismissTimeMillis = 7000L)
            }
            chatInfoMsg.text = GlobalApplication.getInstance().resources.getString(R.string.chat_setting_info_msg, item.profileName)
            additionChatInfoMsg.setText(item.additionInfoMsg)
        }
    }

}
