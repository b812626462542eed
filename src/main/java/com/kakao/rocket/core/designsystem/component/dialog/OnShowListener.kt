/*
 * Single callback, onShow, taking no arguments and returning nothing.
 */
package com.kakao.rocket.core.designsystem.component.dialog

interface OnShowListener {
    fun onShow()
}
