/*
 * Provides string helpers for null-tolerant checks, hex encoding of bytes and minute:second
 * formatting.
 */
package com.kakao.rocket.ui.picker.utils

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
inline fun CharSequence?.isBlankOrNull(): Boolean {
    // The contract lets the compiler smart-cast the receiver to non-null wherever this returns
    // false.
    contract { returns(false) implies (this@isBlankOrNull != null) }
    return isNullOrBlank()
}

inline infix fun String?.equalsIgnoreCase(otherStr: String?) = equals(otherStr, true)

fun toHexString(b: ByteArray?): String {

    if (b == null) {
        return ""
    }

    val buffer = StringBuffer()
    val chars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f')
    for (value in b) {
        // Masks after toInt undo sign extension: byte -1 becomes 0xFF, giving c = 15 and c2 = 15,
        // so "ff".
        val c = ((value.toInt() and 0xF0) shr 4) and 0x0F
        val c2 = (value.toInt() and 0x0F)
        buffer.append(chars[c])
        buffer.append(chars[c2])
    }
    return buffer.toString()
}

inline fun displayDuration(duration: Int) =
        String.format("%01d:%02d", duration / 60, duration % 60)

inline fun String?.defaultIfNullOrEmpty(defaultStr: String) =
        if (this.isNullOrEmpty())
            defaultStr
        else
            this!!
