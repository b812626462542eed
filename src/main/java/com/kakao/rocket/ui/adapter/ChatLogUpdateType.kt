/*
 * Tells setChatLogList where new logs were added: Prev, Next, or a full redraw with All.
 */
package com.kakao.rocket.ui.adapter

enum class ChatLogUpdateType() {
    Prev, Next, All
}
