/*
 * NumberPicker that sets its divider height to 1 every time it is attached to a window.
 */
package com.kakao.talk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

import com.kakao.talk.util.setDividerHeight

class StyledDialogNumberPicker : NumberPicker {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setDividerHeight(1)
    }

}
