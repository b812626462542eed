/*
 * Action that passes the fragment's activity and a URL to KakaoTVSis.delegate to open a web view.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.KakaoTVSis

private class OpenWebViewAction(
    private val fragment: SisFragment,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        KakaoTVSis.delegate.openWebView(fragment.requireActivity(), url)
    }
}
