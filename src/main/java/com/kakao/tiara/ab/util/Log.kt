package com.kakao.tiara.ab.util

import zl.c_2
import zl.e_2

/**
 * The getter looks up the logger on every access, keyed by the implementing class.
 */
interface Log {
    val logger: c_2
        get() = e_2.getLogger(this::class.java)
}
