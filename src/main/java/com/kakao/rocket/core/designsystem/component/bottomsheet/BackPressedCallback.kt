/*
 * Handles back presses for the sheet by popping its child fragment back stack first, and dismisses
 * the sheet only when that stack is empty.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import androidx.activity.OnBackPressedCallback

/**
 * Created enabled, so it takes every back press while it is registered.
 */
internal class BackPressedCallback(
    private val fragment: TdBottomSheetDialogFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (fragment.childFragmentManager.backStackEntryCount > 0) {
            fragment.childFragmentManager.popBackStack()
            return
        }

        fragment.dismiss()
    }
}
