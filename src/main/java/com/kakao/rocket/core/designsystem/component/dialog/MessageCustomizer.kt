/*
 * Lets callers style a message TextView with one lambda.
 */
package com.kakao.rocket.core.designsystem.component.dialog

import android.widget.TextView

fun interface MessageCustomizer {
    fun customize(view: TextView)
}
