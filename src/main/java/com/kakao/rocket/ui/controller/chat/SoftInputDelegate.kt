/*
 * Contract for showing and hiding the soft keyboard on request.
 */
package com.kakao.rocket.ui.controller.chat

interface SoftInputDelegate {
    fun showSoftInput()
    fun hideSoftInput()
}
