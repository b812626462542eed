package com.kakao.tv.player.lifecycle

/**
 * A view or helper that holds resources until its owner says it is no longer needed.
 */
interface OnDestroyable {
    fun onDestroy()
}
