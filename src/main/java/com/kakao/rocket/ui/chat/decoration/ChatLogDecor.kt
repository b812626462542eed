/*
 * Contract for decorations driven by ChatLogDecorations: checkDrawDecor gates each position, then
 * getItemOffsets sets spacing and onDraw paints, with getHeight shifting the next decoration's
 * offsetY.
 */
package com.kakao.rocket.ui.chat.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import com.kakao.rocket.ui.adapter.ChatLogAdapter

/**
 * 채팅 메시지 장식 아이템 인터페이스
 */
interface ChatLogDecor {
    fun checkDrawDecor(adapter: ChatLogAdapter?, position: Int): Boolean
    fun getHeight(): Int
    fun getItemOffsets(outRect: Rect?, view: View?, adapter: ChatLogAdapter?, position: Int)
    fun onDraw(c: Canvas?, view: View?, adapter: ChatLogAdapter?, position: Int, offsetY: Int)
}
