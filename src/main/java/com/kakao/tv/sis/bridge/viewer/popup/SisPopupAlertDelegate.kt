/*
 * Holds the two click handlers that SisPopupAlertBuilder.build assigns, each a no-op until then.
 */
package com.kakao.tv.sis.bridge.viewer.popup

class SisPopupAlertDelegate {

    var onClickPositive: () -> Unit = {}
    var onClickNegative: () -> Unit = {}
}
