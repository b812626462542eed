/*
 * Ignores the clicked view and reports a main playlist click to the view model.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.view.View

private class MainPlaylistClickListener(
    private val viewModel: SisViewModel
) : (View) -> Unit {
    override fun invoke(it: View) = viewModel.onClickMainPlaylist()
}
