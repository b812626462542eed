/*
 * Event that carries either a Show or a Hide action for the soft keyboard.
 */
package com.kakao.rocket.event

class SoftKeyboardEvent(@JvmField val action: Action) {
    enum class Action {
        Show, Hide
    }
}
