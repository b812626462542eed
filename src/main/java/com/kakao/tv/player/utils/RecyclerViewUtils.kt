/*
 * Scrolls a RecyclerView to a position past the given item, with a larger offset in landscape than
 * portrait.
 */
package com.kakao.tv.player.utils

import android.content.res.Configuration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.focusItemToCenter(position: Int) {
    val scrollPosition = when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            // Example: position 5 in portrait scrolls to 6; positions 0 and 1 scroll to the start.
            if (position >= 2) position + 1 else 0
        }
        Configuration.ORIENTATION_LANDSCAPE -> {
            if (position >= 3) position + 2 else 0
        }
        else -> 0
    }
    scrollToPosition(scrollPosition)
}
