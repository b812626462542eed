/*
 * An EditText that passes every pre-IME key event to an optional listener and then returns the
 * default handling result. The listener can observe keys such as back but cannot consume them.
 * enableMultiLineMode caps the height at a dimension resource.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import com.kakao.rocket.R

class ChatRoomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) :
    EditText(context, attrs, defStyle) {
    private var listener: OnKeyPreImeListener? = null

    fun enableMultiLineMode() {
        maxHeight = context.resources.getDimensionPixelSize(R.dimen.chat_room_message_edit_text_max_height)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // The listener's result is not used, so the default pre-IME handling always runs
        // afterwards.
        listener?.onKeyPreIme(keyCode, event)
        return super.onKeyPreIme(keyCode, event)
    }

    interface OnKeyPreImeListener {
        fun onKeyPreIme(keyCode: Int, event: KeyEvent)
    }

    fun setOnKeyPreImeListener(listener: OnKeyPreImeListener?) {
        this.listener = listener
    }
}
