/*
 * Bolds a tab's title when the tab becomes selected and returns it to normal weight when it is
 * unselected, while reselection changes nothing.
 */
package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.graphics.Typeface
import com.google.android.material.tabs.TabLayout
import com.kakao.rocket.core.designsystem.databinding.ItemBottomSheetTabBinding
import com.kakao.rocket.core.designsystem.util.updateTypeface

internal class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Null tabs and tabs without a custom view are ignored, and any other custom view is bound
        // with the item tab binding.
        if (tab != null && tab.customView != null) {
            val binding = ItemBottomSheetTabBinding.bind(tab.customView!!)
            binding.txtTitle.updateTypeface(Typeface.BOLD)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null && tab.customView != null) {
            val binding = ItemBottomSheetTabBinding.bind(tab.customView!!)
            binding.txtTitle.updateTypeface(Typeface.NORMAL)
        }
    }
}
