/*
 * When enabled, makes the sheet handle a tap target that toggles the sheet between collapsed and
 * expanded and announces a matching message. When disabled, it removes that click handling. The
 * messages are captured when this is bound.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal fun bindTouchExplorationClick(
    fragment: TdBottomSheetDialogFragment,
    halfMessage: String,
    fullMessage: String,
    enabled: Boolean
) {
    if (enabled) {
        fragment.binding.handleContainer.setOnClickListener {
            toggleBottomSheet(fragment, halfMessage, fullMessage)
        }
    } else {
        fragment.binding.handleContainer.setOnClickListener(null)
        // setOnClickListener(null) alone leaves the view clickable, so clickability is cleared
        // explicitly.
        fragment.binding.handleContainer.isClickable = false
    }
}

// Switches between collapsed and expanded and announces the new state's message.
private fun toggleBottomSheet(
    fragment: TdBottomSheetDialogFragment,
    halfMessage: String,
    fullMessage: String
) {
    // Only a collapsed sheet expands. Expanded, dragging, hidden and any other state collapse it.
    // With a null behaviour, the else branch still announces fullMessage.
    if (fragment.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        fragment.binding.handleContainer.announceForAccessibility(halfMessage)
    } else {
        fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        fragment.binding.handleContainer.announceForAccessibility(fullMessage)
    }
}
