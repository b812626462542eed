/*
 * Click callback that ignores its view and triggers the view model's error retry.
 */
package com.kakao.tv.sis.bridge.viewer.original

import android.view.View

private class ErrorRetryClickListener(
    private val viewModel: SisViewModel
) : (View) -> Unit {
    override fun invoke(it: View) = viewModel.onClickErrorRetry()
}
