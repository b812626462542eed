/*
 * A pair of calls that attach and later detach a search highlight.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

interface SearchHighlightBinder {
    fun bind()
    fun unbind()
}
