/*
 * Callback contract with one no-argument method for player binding.
 */
package com.kakao.tv.sis.listener

internal interface OnPlayerBoundListener {
    fun onPlayerBound()
}
