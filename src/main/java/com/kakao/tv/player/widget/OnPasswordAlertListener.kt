/*
 * These callbacks report a password entered in a prompt, or a close.
 */
package com.kakao.tv.player.widget

interface OnPasswordAlertListener {
    fun onClickEnter(password:String)
    fun onClickClose()
}
