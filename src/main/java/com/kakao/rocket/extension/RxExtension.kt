package com.kakao.rocket.extension

import jg.c_2

/**
 * The body is empty; a call leaves the receiver untouched.
 */
internal fun c_2.ignoreWarning() {
}
