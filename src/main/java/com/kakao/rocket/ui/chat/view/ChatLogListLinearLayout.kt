/*
 * Reports a tap to onClickListener when a gesture under this LinearLayout ends with little
 * vertical movement. It keeps the down position and a still-a-tap flag between calls, and
 * ACTION_DOWN resets both. Interception itself is left to LinearLayout's default result.
 */
package com.kakao.rocket.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

class ChatLogListLinearLayout : LinearLayout {

    private var mDownY: Float = 0f

    var onClickListener: OnChatRoomClickListener? = null
    private var isOnClick: Boolean = false
    /**
     * A gap of more than 10 pixels between the down y and any move y turns the gesture into a
     * scroll, e.g. 200 to 189.
     */
    private val SCROLL_THRESHOLD: Float = 10f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {

        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = e.y
                isOnClick = true
            }

            MotionEvent.ACTION_MOVE -> {
                // Once cleared, the flag stays false until the next ACTION_DOWN, even if the
                // finger moves back.
                if (isOnClick && abs(mDownY - e.y) > SCROLL_THRESHOLD) {
                    isOnClick = false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isOnClick) {
                    onClickListener?.onClick()
                }
            }
        }

        return super.onInterceptTouchEvent(e)
    }

    interface OnChatRoomClickListener {
        fun onClick()
    }
}
