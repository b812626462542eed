/*
 * Function object that forwards each AD list item to the view model's onAdContentUpdate handler.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem

private class AdContentUpdateAction(
    private val viewModel: SisViewModel
) : (SisListItem.AD) -> Unit {
    override fun invoke(ad: SisListItem.AD) = viewModel.onAdContentUpdate(ad)
}
