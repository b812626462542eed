/*
 * Keeps the drag handle's accessibility description in step with the sheet: halfMessage when the
 * sheet is expanded and fullMessage when it is collapsed. This is the same pairing that
 * toggleBottomSheet uses for its announcements.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetContentDescriptionCallback(
    private val fragment: TdBottomSheetDialogFragment,
    private val fullMessage: String,
    private val halfMessage: String
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> fragment.binding.handleContainer.contentDescription = halfMessage
            // Dragging, settling, hidden and other states leave the last description in place.
            BottomSheetBehavior.STATE_COLLAPSED -> fragment.binding.handleContainer.contentDescription = fullMessage
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        /* no-op */
    }
}
