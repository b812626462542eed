/*
 * Gives implementers an SLF4J logger named after their runtime class.
 */
package com.kakao.tiara.ab.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

interface Log {
    val logger: Logger
        get() = LoggerFactory.getLogger(this::class.java)
}
