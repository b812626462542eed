/*
 * A CheckedTextView drawn in the square outlined style, with bold text while checked and normal
 * text while unchecked. The style comes from wrapping the context in a theme wrapper. The typeface
 * is applied at construction, in a checked-change listener, and again after each setChecked.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.kakao.rocket.core.designsystem.R

@SuppressLint("CustomViewStyleable")
class OutlinedSquareCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CheckedTextView(
    context = ContextThemeWrapper(context, R.style.Rocket_CheckedText_Square_Outlined),
    attrs = attrs
) {
    init {
        applyTypefaceByChecked(isChecked)
        addOnCheckedChangeListener { _, isChecked ->
            applyTypefaceByChecked(isChecked)
        }
    }

    private fun applyTypefaceByChecked(isChecked: Boolean) {
        when (isChecked) {
            true -> setTypeface(null, Typeface.BOLD)
            else -> setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * The typeface is set from isChecked after super returns, so it matches the state that super
     * actually stored.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        applyTypefaceByChecked(isChecked)
    }
}
