/*
 * Single-method interface that can be passed as a lambda for floating-viewer start.
 */
package com.kakao.tv.sis.listener

fun interface OnStartFloatingViewerListener {
    fun onStartFloatingViewer()
}
