/*
 * Draws the base class's line dividers but lets the caller's condition veto them, so a child for
 * which the condition returns true gets no line drawn below it.
 */
package com.kakao.rocket.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class ConditionalDividerItemDecoration(context: Context, @ColorRes colorResId: Int, @DimenRes strokeWidthResId: Int, val condition: (child: View, parent: RecyclerView) -> Boolean) : RocketDividerItemDecoration(context, colorResId, strokeWidthResId) {
    override fun interceptDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State, child: View): Boolean {
        return condition(child, parent)
    }
}
