/*
 * Callback contract with one no-argument method for close-button clicks.
 */
package com.kakao.tv.sis.listener

internal interface CloseButtonListener {
    fun onClickedCloseButton()
}
