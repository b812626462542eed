/*
 * Radio button in the Rocket_RadioButton theme style that a second tap can uncheck.
 */
package com.kakao.rocket.core.designsystem.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatRadioButton
import com.kakao.rocket.core.designsystem.R

class ToggleableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatRadioButton(
    ContextThemeWrapper(context, R.style.Rocket_RadioButton),
    attrs,
    defStyleAttr
) {
    /**
     * The platform radio button only turns itself on when toggled; flipping isChecked lets a
     * checked button be cleared too.
     */
    override fun toggle() {
        isChecked = !isChecked
    }
}
