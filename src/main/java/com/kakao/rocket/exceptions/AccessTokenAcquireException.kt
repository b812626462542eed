/*
 * Always wraps an underlying cause; its message is taken from the cause's toString().
 */
package com.kakao.rocket.exceptions

class AccessTokenAcquireException(cause: Throwable) : Exception(cause) {
}
