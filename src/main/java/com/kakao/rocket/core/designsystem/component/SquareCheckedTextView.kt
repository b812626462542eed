/*
 * Gives CheckedTextView a fixed square style by wrapping the caller's context in the
 * Rocket_CheckedText_Square theme before the superclass reads it. It adds no behavior of its own.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.kakao.rocket.core.designsystem.R

@SuppressLint("CustomViewStyleable")
class SquareCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CheckedTextView(
    ContextThemeWrapper(
        context,
        R.style.Rocket_CheckedText_Square
    ),
    attrs
)
