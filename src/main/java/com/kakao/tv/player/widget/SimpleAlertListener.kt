/*
 * Stubs out every `OnAlertListener` click callback, so subclasses override only those they need.
 */
package com.kakao.tv.player.widget

abstract class SimpleAlertListener : OnAlertListener {
    override fun onClickCancel() {}
    override fun onClickOk() {}
    override fun onClickThird() {}
    override fun onClickClose() {}
    override fun onClickRestore() {}
    override fun onClickMiniMode() {}
}
