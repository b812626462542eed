/*
 * Single-method interface that can be passed as a lambda for featured-viewer start.
 */
package com.kakao.tv.sis.listener

fun interface OnStartFeaturedViewerListener {
    fun onStartFeaturedViewer()
}
