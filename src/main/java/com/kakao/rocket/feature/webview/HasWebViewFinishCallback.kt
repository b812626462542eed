/*
 * Lets an implementer expose one hook for reloading its data.
 */
package com.kakao.rocket.feature.webview

interface HasWebViewFinishCallback {
    fun reloadData()
}
