package com.kakao.tiara.ab.android.common

import zl.c_2
import zl.e_2

/**
 * Logger is named after the implementing class, e.g. a companion object's class.
 */
interface Log {
    val logger: c_2
        get() = e_2.getLogger(this::class.java)
}
