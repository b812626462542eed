/*
 * Popup action that does nothing when invoked, for popups that need no response.
 */
package com.kakao.tv.sis.bridge.viewer.original

private object NoOpPopupAction : () -> Unit {
    override fun invoke() = Unit
}
