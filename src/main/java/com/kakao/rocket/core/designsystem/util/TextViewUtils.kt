/*
 * Changes the TextView's style, such as bold, while keeping its current typeface family.
 */
package com.kakao.rocket.core.designsystem.util

import android.graphics.Typeface
import android.widget.TextView

fun TextView.updateTypeface(style: Int){
    setTypeface(Typeface.create(typeface, style))
}
