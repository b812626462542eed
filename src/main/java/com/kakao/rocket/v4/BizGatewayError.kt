/*
 * Turns exceptions from gateway API calls into Error values. executeBizGatewayApi runs a call and
 * wraps either its value or the mapped failure in a Result. For an HttpException, the response
 * body is parsed into BizGatewayApiError and converted by toError into a BizGatewayError that
 * carries the type, code, message and redirection. Any other exception goes to handleError.
 */
package com.kakao.rocket.v4

import androidx.annotation.StringRes
import com.kakao.rocket.di.BIZ_GATEWAY_JSON
import com.kakao.rocket.log.Logger
import com.kakao.rocket.util.Strings
import retrofit2.HttpException

class BizGatewayError(
    val type: BizGatewayErrorType,
    val typeCode: String? = null,
    code: Int = 0,
    message: String? = null,
    redirection: Redirection? = null,
    url: String? = null,
    kind: Error.Kind? = null,
    httpErrorCode: Int = -1,
    throwable: Throwable? = null,
) : Error(code, message, redirection = redirection, url = url, kind = kind, httpErrorCode = httpErrorCode, throwable = throwable) {
    // 개별 Error type 의  UI 메시지 처리를 위함
    private var localMessageId: Int? = null

    /**
     * Once overrideMessageId has been called, its resource wins over whatever default the caller
     * passes.
     */
    override fun message(defaultErrorRes: Int): String {
        return super.message(localMessageId ?: defaultErrorRes)
    }


    /**
     * Returns this, so the override can be chained onto a freshly built error.
     */
    fun overrideMessageId(@StringRes localMessageId: Int): BizGatewayError {
        this.localMessageId = localMessageId
        return this
    }
}

/**
 * Catches Exception only, so other Throwables propagate; each caught exception is logged before it
 * is mapped.
 */
inline fun <T> executeBizGatewayApi(block: () -> T): Result<T> {
    return try {
        Result.Success(block())
    } catch (e: Exception) {
        Logger.e(e)
        Result.Fail(e.handleBizGatewayError())
    }
}

/** Callers write handleBizGatewayError(e). */
@JvmName("handleBizGatewayErrorOf")
fun handleBizGatewayError(exception: Exception): Error = exception.handleBizGatewayError()

fun Exception.handleBizGatewayError(): Error {
    return when (this) {
        is HttpException -> {
            // A missing response or body becomes "", which parses to a default BizGatewayApiError.
            val errorBody = response()?.errorBody()?.string() ?: ""
            val httpCode = code()
            val brapiError = parseBizGatewayApiError(errorBody)
            brapiError.toError(httpCode, this)
        }
        else -> handleError()
    }
}

fun parseBizGatewayApiError(errorBody: String): BizGatewayApiError {
    // An empty body skips decoding, and malformed JSON or a decode failure also yields the default
    // instance.
    return runCatching { if (errorBody.isNotEmpty()) BIZ_GATEWAY_JSON.decodeFromString(BizGatewayApiError.serializer(), errorBody) else BizGatewayApiError() }.getOrDefault(BizGatewayApiError())
}

fun BizGatewayApiError.toError(
    httpCode: Int = -1,
    throwable: Throwable? = null,
): BizGatewayError {
    var message = displayMessage
    // For example, with no properties.errorCode and HTTP 500, the code is 500; a redirection with
    // a non-empty url then turns it into -302.
    var errorCode = properties?.errorCode ?: httpCode
    properties?.redirection?.let { redirection ->
        // A redirection with a target URL is reported as the redirection error code
        if (!Strings.isEmptyOrNull(redirection.url)) {
            errorCode = -302
        }
        // A non-empty redirection message replaces displayMessage; a null or empty one keeps it.
        redirection.message?.takeIf { it.isNotEmpty() }?.let { message = it }
    }

    return BizGatewayError(
        type = type,
        typeCode = typeCode,
        code = errorCode,
        message = message,
        redirection = properties?.redirection?.toRedirection(),
        url = properties?.url,
        kind = Error.Kind.HTTP,
        httpErrorCode = httpCode,
        throwable = throwable,
    )
}

/**
 * Copies only url, title and enableClose.
 */
fun BizGatewayRedirection.toRedirection(): Redirection {
    return Redirection().apply {
        this.url = this@toRedirection.url
        this.title = this@toRedirection.title
        this.enableClose = this@toRedirection.enableClose
    }
}
