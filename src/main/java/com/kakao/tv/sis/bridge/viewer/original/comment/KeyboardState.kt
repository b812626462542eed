/*
 * Enum with two values, OPENED and CLOSED.
 */
package com.kakao.tv.sis.bridge.viewer.original.comment

enum class KeyboardState {
    OPENED,
    CLOSED;
}
