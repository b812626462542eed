/*
 * Mutable holder of a title, message, cancelable flag and OK and cancel callbacks; each defaults
 * to null or false.
 */
package com.kakao.rocket.event

class UIEvent {
    @JvmField
    var cancelable = false
    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
    @JvmField
    var onOk: Runnable? = null
    @JvmField
    var onCancel: Runnable? = null
}
