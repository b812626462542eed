/*
 * Bundles the nullable content view with the chat log and container that PlusLeverageSearchBinder
 * passes to its highlight calls.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.ViewGroup
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem
import com.kakao.rocket.chat.ChatLog

data class PlusLeverageSearchBinderParams(
    val plusLeverageContentsView: PlusLeverageViewItem?,
    val chatLog: ChatLog,
    val container: ViewGroup,
)
