/*
 * Contract for applying a pattern highlight to a view and clearing it from a TextView.
 */
package com.kakao.rocket.bubble.plusleverage.view.content

import android.view.View
import android.widget.TextView

interface PlusDecorator {
    fun applyHighLight(isMine: Boolean, view: View?, pattern: String, needLinkifyTag: Boolean)
    fun clearHighLight(view: TextView?)
}
