package com.kakao.rocket.ui.chat.viewholder

import com.kakao.rocket.bubble.leverage.model.Content
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.model.content.FeedContent
import com.kakao.rocket.util.Strings

/**
 * Returns true only for a message whose feed content has a text item with both title and
 * description blank; null input gives false.
 */
fun shouldHideEmptyMessageTextItem(leverageInfo: LeverageInfo?, content: Content?): Boolean {
    if (leverageInfo?.isMessage == true) {
        (content as? FeedContent)?.let {
            it.textItem?.let {
                return Strings.isBlankOrNull(it.title) && Strings.isBlankOrNull(it.description)
            }
        }
    }
    return false
}
