package com.kakao.tv.sis.listener

/**
 * Callback for starting the featured viewer; takes no arguments.
 */
interface OnStartFeaturedViewerListener {
    fun onStartFeaturedViewer()
}
