/*
 * Factory that creates a ToastManager through ToastManager.Factory on each call.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.tool.util.ToastManager

private object ToastManagerFactory : () -> ToastManager {
    override fun invoke() = ToastManager.Factory.create()
}
