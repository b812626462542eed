/*
 * Draws filled divider bars of a fixed height beneath settings rows, on top of the list. A bar
 * goes under a child only when its view type is one of the four two-text row types and the next
 * adapter item is not a space or separator. The adapter's view types must therefore be
 * SettingViewType ordinals for these sets to match.
 */
package com.kakao.rocket.ui.decoration

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.ui.settings.SettingViewType

@SuppressLint("ResourceAsColor")
class SettingDividerItemDecoration(
    private val height: Float,
    private val horizontalPadding: Float,
    @ColorInt private val color: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    private val dividerViewTypes = setOf(
        SettingViewType.TWO_TEXT_CHECKBOX.ordinal,
        SettingViewType.TWO_TEXT_SWITCH.ordinal,
        SettingViewType.TWO_TEXT_ARROW.ordinal,
        SettingViewType.TWO_TEXT.ordinal
    )
    private val excludedNextViewTypes = setOf(
        SettingViewType.SPACE.ordinal,
        SettingViewType.SEPARATOR.ordinal
    )

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        // The insets use paddingStart and paddingEnd, which equal the left and right padding only
        // in left-to-right layouts.
        val left = parent.paddingStart + horizontalPadding
        val right = parent.width - parent.paddingEnd - horizontalPadding

        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)

            // Skips children with no adapter position and the last adapter item, so position + 1
            // below always names an existing item.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue

            val currentViewType = adapter.getItemViewType(position)
            if (!dividerViewTypes.contains(currentViewType)) continue

            val nextViewType = adapter.getItemViewType(position + 1)
            if (excludedNextViewTypes.contains(nextViewType)) continue

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + layoutParams.bottomMargin.toFloat()
            val bottom = top + height

            c.drawRect(left, top, right, bottom, paint)
        }
    }
}
