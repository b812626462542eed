/*
 * These are the callbacks an alert view sends for each of its buttons.
 */
package com.kakao.tv.player.widget

interface OnAlertListener {
    fun onClickOk()
    fun onClickCancel()

    fun onClickMiniMode()
    fun onClickClose()
    fun onClickRestore()
    fun onClickThird()
}
