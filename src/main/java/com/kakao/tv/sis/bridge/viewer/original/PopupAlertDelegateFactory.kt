/*
 * Factory that creates a new SisPopupAlertDelegate on each invocation.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.popup.SisPopupAlertDelegate

private object PopupAlertDelegateFactory : () -> SisPopupAlertDelegate {
    override fun invoke() = SisPopupAlertDelegate()
}
