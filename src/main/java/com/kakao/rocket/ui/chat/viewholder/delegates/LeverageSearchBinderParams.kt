/*
 * Groups what LeverageSearchBinder needs: the content view, which may be null and then skips
 * highlighting, the chat log and the container.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import android.view.ViewGroup
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem
import com.kakao.rocket.chat.ChatLog

data class LeverageSearchBinderParams(val leverageContentsView: LeverageViewItem?,
                                      val chatLog: ChatLog,
                                      val container: ViewGroup)
