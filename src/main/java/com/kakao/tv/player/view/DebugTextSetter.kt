/*
 * Function adapter that writes each received text, null included, into the debug text view.
 */
package com.kakao.tv.player.view

import com.kakao.tv.player.debug.DebugTextView

class DebugTextSetter(private val debugTextView: DebugTextView) : Function1<CharSequence?, Unit> {
    override fun invoke(p1: CharSequence?) {
        debugTextView.text = p1
    }
}
