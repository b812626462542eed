/*
 * Holds two internal integer constants, EXPIRED and TOKEN_EMPTY, shared across the module.
 */
package com.kakao.tv.comment.exception

internal object ErrorCode {
    const val EXPIRED = 1000
    const val TOKEN_EMPTY = 1001
}
