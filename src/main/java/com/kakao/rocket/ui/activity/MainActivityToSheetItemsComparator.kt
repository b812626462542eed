/*
 * Sorts selected sheet items first: arguments are swapped, so compareValues(false, true) is
 * negative and a selected item ranks ahead; equal flags tie.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.fragment.BizSpaceSheetItemUiModel
import java.util.Comparator

class MainActivityToSheetItemsComparator : Comparator<BizSpaceSheetItemUiModel> {
    override fun compare(first: BizSpaceSheetItemUiModel, second: BizSpaceSheetItemUiModel): Int {
        return compareValues(second.isSelected, first.isSelected)
    }
}
