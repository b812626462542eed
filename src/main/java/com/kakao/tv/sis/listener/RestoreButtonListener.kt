/*
 * Callback for restore-button clicks that receives a nullable string value.
 */
package com.kakao.tv.sis.listener

interface RestoreButtonListener {
    fun onClickedRestoreButton(callbackValue: String?)
}
