/*
 * Radio button themed with the Rocket radio button style that dims its button drawable only when
 * it is both checked and disabled.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatRadioButton

import com.kakao.rocket.core.designsystem.R

class RadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(ContextThemeWrapper(context, R.style.Rocket_RadioButton), attrs, defStyleAttr) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isChecked) {
            // 0x66 is 102 of 255, about 40% opacity; every other state restores full opacity with
            // 0xff.
            buttonDrawable?.alpha = if (isEnabled) 0xff else 0x66
        } else {
            buttonDrawable?.alpha = 0xff
        }
    }
}
