/*
 * Chat variant of PreviewItemLayout: after the base bind, taps on the icon-with-message view call
 * the base iconClick.
 */
package com.kakao.rocket.ui.preview

import android.app.Activity
import android.view.View
import com.kakao.rocket.databinding.PreviewItemLayoutBinding

class ChatPreviewItemLayout(activity: Activity, private val chatId: Long, position: Int) : PreviewItemLayout<ChatPreviewItem>(activity, chatId, position), View.OnClickListener {

    override fun bind(item: ChatPreviewItem, chatId: Long) {
        super.bind(item, chatId)
        v.iconWithMessage.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        iconClick()
    }

    /**
     * Carries a list position and its new ViewStatus.
     */
    class ChatPreviewStatusChanged(var position: Int, var status: PreviewItemLayout.ViewStatus)
}
