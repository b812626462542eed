package com.kakao.adfit.ad

/**
 * The result of loading a resource of an ad.
 */
internal sealed class AdLoadResult<out T> {
    class SuccessResult<T>(val value: T) : AdLoadResult<T>()

    class FailureResult(val error: Throwable?) : AdLoadResult<Nothing>()
}
