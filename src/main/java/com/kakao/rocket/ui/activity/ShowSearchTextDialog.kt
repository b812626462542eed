/*
 * Looks up a chat log's search entry by id and shows its searchable text in a dialog.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.db.search.ChatLogSearchDaoHelper
import com.kakao.rocket.util.RocketDialogUtils

suspend fun ChatRoomActivity.showSearchTextDialog(chatlogId: Long) {
    val chatLog = ChatLogSearchDaoHelper.find(chatlogId)
    // A missing row or empty text both select the fallback message.
    val text = if (chatLog?.searchableText.isNullOrEmpty()) {
        "검색용 텍스트가 존재하지 않습니다."
    } else {
        "검색용 텍스트 : ${chatLog?.searchableText}"
    }
    RocketDialogUtils.showDialog(this@showSearchTextDialog, text)
}
