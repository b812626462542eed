/*
 * Exception that only wraps a cause and has no message of its own.
 */
package com.kakao.rocket.log

class ChatLogNonCrashMatrixLogException(cause: Throwable?) : Exception(cause)
