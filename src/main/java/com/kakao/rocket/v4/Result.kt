package com.kakao.rocket.v4

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Nothing lets a Fail be used as any Result<T>.
     */
    data class Fail(val error: Error) : Result<Nothing>()
}
