/*
 * Gives any implementer, companion objects included, an SLF4J logger named after its runtime
 * class.
 */
package com.kakao.tiara.ab.android.common

import org.slf4j.Logger
import org.slf4j.LoggerFactory

interface Log {
    val logger: Logger
        get() = LoggerFactory.getLogger(this::class.java)
}
