package com.kakao.rocket.v4

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.log.Logger
import com.kakao.rocket.v4.Result.Fail
import com.kakao.rocket.v4.Result.Success
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Nothing lets a Fail be used as any Result<T>.
     */
    data class Fail(val error: Error) : Result<Nothing>()
}

/**
 * 예외 발생 분기 처리 (http예외, socket예외, cancellation예외 등)
 */
fun <T> execute(block: () -> T): Result<T> =
    try {
        // Only Exception is caught; a Throwable that is not an Exception propagates to the caller.
        Result.Success(block())
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(handleError(e))
    }

/**
 * 예외 발생 처리 (Error객체 생성)
 */
/** Callers write e.handleError(). */
@JvmName("handleErrorOf")
fun Exception.handleError(): Error = handleError(this)

fun handleError(exception: Exception): Error {
    //TODO kind 가 network 일 때 재시도 로직 추가해야 함
    val error = when (exception) {
        is HttpException -> {
            val response = exception.response()
            // A missing response or body becomes an empty string, which fails to decode, so
            // createHttpError returns its fallback error.
            val errorBody = response?.errorBody()?.string() ?: ""
            createHttpError(errorBody, exception.code())
        }

        is SocketTimeoutException -> {
            Error(
                message = GlobalApplication.getInstance()
                    .getString(R.string.label_internet_time_out_error),
                kind = Error.Kind.NETWORK
            )
        }

        is UnknownHostException, is IOException -> {
            // SocketTimeoutException is also an IOException, so its branch above must stay first
            // or timeouts would get the retry message instead.
            Error(
                message = GlobalApplication.getInstance()
                    .getString(R.string.message_for_retry_empty_first),
                kind = Error.Kind.NETWORK
            )
        }

        is CancellationException -> {
            Error(
                message = exception.message
                    ?: GlobalApplication.getInstance()
                        .getString(R.string.error_message_for_unknown_error),
                kind = Error.Kind.UNEXPECTED
            )
        }

        else -> {
            Error(
                message = GlobalApplication.getInstance()
                    .getString(R.string.error_message_for_unknown_error),
                kind = Error.Kind.UNEXPECTED
            )
        }
    }
    // Set after the branch so every kind keeps the original exception as its cause.
    error.throwable = exception
    return error
}

/**
 * HTTP 에러 응답 본문을 Error 객체로 변환하는 함수
 */
fun createHttpError(errorBody: String, code: Int): Error {
    // Any decode failure, such as malformed JSON or a mismatched shape, becomes null here instead
    // of propagating.
    val error = runCatching {
        RocketJson.get().decodeFromString(Error.serializer(), errorBody)
    }.getOrNull()
    return error?.apply {
        // Kind and status code are set after decoding, replacing whatever the body supplied.
        kind = Error.Kind.HTTP
        httpErrorCode = code
    } ?: Error(
        message = GlobalApplication.getInstance()
            .getString(R.string.error_message_for_unknown_server_code),
        kind = Error.Kind.UNEXPECTED
    )
}

val <T> Result<T>.data: T?
    get() = (this as? Success)?.data

val <T> Result<T>.error: Error?
    get() = (this as? Fail)?.error

val <T> Result<T>.isSuccess: Boolean
    get() = this is Success

/** Call form of [error]. */
@JvmName("errorOf")
fun <T> Result<T>.getError(): Error? = (this as? Result.Fail)?.error

val <T> Result<T>.isFail: Boolean
    get() = this is Fail

/**
 * 성공 시 데이터를, 실패 시 블록의 실행 결과를 반환합니다.
 * 데이터 매핑, 기본값 제공, 에러 복구 등 다양한 용도로 활용할 수 있습니다.
 *
 * # 일반적인 사용 예
 * 1. 데이터 매핑
 * ```
 * val result: Result<String> = apiCall()
 * val dataOrDefault: String = result.getOrElse { error ->
 *     when (error) {
 *         is BizGatewayError.TwoStepVerificationRequiredError -> "2단계 인증 필요"
 *         else -> "기타 에러"
 *     }
 * }
 * ```
 *
 * 2. 기본값 제공
 * ```
 * val userName: String = userResult.getOrElse{ error ->
 *     log.e(error)
 *     "Unknown User"
 * }
 * ```
 *
 * 3. 에러 복구
 * ```
 * val data = dataResult.getOrElse{ error ->
 *     when(error) {
 *          is BizGatewayError.TwoStepVerificationRequiredError -> "2단계 인증 필요"
 *          else -> "기타 에러"
 *     }
 * }
 * ```
 *
 * # 주의사항
 * - 블록의 실행 결과에 대해서는 타입 안전성이 보장됩니다.
 */

inline fun <T> Result<T>.getOrElse(block: (Error) -> T): T =
    when (this) {
        is Success -> data
        is Fail -> block(error)
    }

/**
 * onSuccess, onFailure 블록 실행을 제공합니다.
 */
suspend inline fun <T> Result<T>.onSuccess(block: suspend (data: T) -> Unit): Result<T> {
    if (this is Result.Success) block(data)
    // Returns the same instance so these handlers can be chained.
    return this
}

suspend inline fun <T> Result<T>.onFailure(block: suspend (error: Error) -> Unit): Result<T> {
    if (this is Result.Fail) block(error)
    return this
}

// 성공/실패와 관계없이 블록을 실행
suspend inline fun <T> Result<T>.onComplete(block: suspend () -> Unit): Result<T> {
    block()
    return this
}

// 화면 종료를 위한 메서드
internal fun <T> Result<T>.finishViewOnError(): Result<T> {
    if (this is Fail) {
        // A Success is returned unchanged; only a failure's error is replaced.
        val error = this.error.finishViewOnError()
        return Fail(error)
    }
    return this
}

internal fun <T> Result<T>.overrideBizGatewayMessage(messageProvider: (BizGatewayErrorType) -> Int): Result<T> {
    if (this is Fail) {
        val bizGatewayError = this.error
        if (bizGatewayError is BizGatewayError) {
            val bizGatewayErrorType = (bizGatewayError).type
            // Called only for BizGatewayError failures; other failures and successes pass through
            // unchanged.
            val messageId = messageProvider(bizGatewayErrorType)
            return Fail(bizGatewayError.overrideMessageId(messageId))
        }
    }
    return this
}

// BizGatewayError인 경우에만 블록을 실행
suspend inline fun <T> Result<T>.onBizGatewayFailure(block: suspend (gatewayError: BizGatewayError) -> Unit): Result<T> {
    if (this is Fail) {
        val bizGatewayError = this.error
        if (bizGatewayError is BizGatewayError) {
            block(bizGatewayError)
        }
    }
    return this
}

// 뒤로가기 시 취소를 반환하도록 에러를 설정
internal fun <T> Result<T>.shouldReturnCancelOnBackPress(): Result<T> {
    if (this is Fail) {
        val error = this.error.shouldReturnCancelOnBackPress()
        return Fail(error)
    }
    return this
}
