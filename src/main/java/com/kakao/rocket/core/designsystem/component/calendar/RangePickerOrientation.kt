/*
 * Describes how month pages are laid out; only the horizontal variant carries the arrow click
 * callbacks that the view holder attaches to its arrows.
 */
package com.kakao.rocket.core.designsystem.component.calendar

import androidx.viewpager2.widget.ViewPager2

sealed interface RangePickerOrientation {
    data class Horizontal(
        val onLeftClick: () -> Unit,
        val onRightClick: () -> Unit,
    ) : RangePickerOrientation

    data object Vertical : RangePickerOrientation

    companion object {
        /**
         * Maps a ViewPager2 orientation constant; any other value yields Vertical and the
         * callbacks are discarded.
         */
        fun from(
            orientation: Int,
            onLeftClick: () -> Unit,
            onRightClick: () -> Unit,
        ): RangePickerOrientation {
            return when (orientation) {
                ViewPager2.ORIENTATION_HORIZONTAL -> {
                    Horizontal(onLeftClick, onRightClick)
                }

                else -> {
                    Vertical
                }
            }
        }
    }
}

fun RangePickerOrientation.isHorizontal(): Boolean = this is RangePickerOrientation.Horizontal
