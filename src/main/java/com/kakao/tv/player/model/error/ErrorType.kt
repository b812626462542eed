/*
 * Enumerates three error categories: NONE, RETRY and LINK.
 */
package com.kakao.tv.player.model.error

/**
 * ERROR Type
 */
enum class ErrorType {
    NONE,
    RETRY,
    LINK
}
