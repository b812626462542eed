/*
 * Wraps the outcome of a Retrofit call as either a success holding the body or an error describing
 * what failed. The create function builds a PlusFriendApiDeffered whose block runs the call. A
 * non-2xx response becomes an error decoded from the JSON error body, and a thrown exception
 * becomes a network or unexpected error carrying a localized message. Around each call the
 * optional lifecycle gets onStarted first, then onError for errors that pass the reporting rule,
 * and onFinish in a finally block. Errors and redirections convert field by field into their v4
 * counterparts.
 */
package com.kakao.rocket.v3.domain.repository

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Violation
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.delay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import retrofit2.HttpException
import retrofit2.Response

sealed class PlusFriendApiResult<out T> {
    class Success<T> (val body: T) : PlusFriendApiResult<T>()

    /**
     * Only the non-transient fields come from the server's JSON; kind, httpErrorCode, throwable
     * and finishViewOnError are skipped by serialization and set by code after decoding or
     * construction.
     */
    @Serializable
    class Error(
        val code: Int = 0,
        val message: String? = null,
        var violations: Violation? = null,
        var redirection: Redirection? = null,
        var url: String? = null,
        @Transient var kind: Kind? = null,
        @Transient var httpErrorCode: Int = -1,
        @Transient var throwable: Throwable? = null,
        @Transient var finishViewOnError: Boolean = false
    ) : PlusFriendApiResult<Nothing>() {

        /**
         * Falls back to the localized unknown-error text when the message is null or empty,
         * whereas rawMessage returns the stored value unchanged.
         */
        fun message(): String {
            if (this.message.isNullOrEmpty()) {
                return GlobalApplication.instance.getString(R.string.error_message_for_unknown_error)
            }
            return message
        }

        fun rawMessage(): String? {
            return message
        }

        // url is left out of the text form
        override fun toString(): String {
            return "Error(code=$code, message=$message, violations=$violations, redirection=$redirection, " +
                    "kind=$kind, httpErrorCode=$httpErrorCode, throwable=$throwable, " +
                    "finishViewOnError=$finishViewOnError)"
        }

        @Serializable
        enum class Kind {
            NETWORK, HTTP, TALK_INTERNAL, UNEXPECTED;

            fun toV4() = when (this) {
                NETWORK -> com.kakao.rocket.v4.Error.Kind.NETWORK
                HTTP -> com.kakao.rocket.v4.Error.Kind.HTTP
                TALK_INTERNAL -> com.kakao.rocket.v4.Error.Kind.TALK_INTERNAL
                UNEXPECTED -> com.kakao.rocket.v4.Error.Kind.UNEXPECTED
            }
        }

        /**
         * Copies every field, mapping redirection and kind to their v4 forms and keeping null for
         * either when absent.
         */
        fun toV4() = com.kakao.rocket.v4.Error(
                code = code,
                message = message,
                violations = violations,
                redirection = redirection?.toV4(),
                url = url,
                kind = kind?.toV4(),
                httpErrorCode = httpErrorCode,
                throwable = throwable,
                finishViewOnError = finishViewOnError
        )
    }

    @Serializable
    class Redirection {
        var url: String = ""
        var title: String? = null
        /**
         * The JSON key enable_close fills this property.
         */
        @SerialName("enable_close") var enableClose: Boolean = false
        var shouldReturnSuccessOnBackPress: Boolean = true

        fun toV4(): com.kakao.rocket.v4.Redirection {
            val v4 = com.kakao.rocket.v4.Redirection()
            v4.url = url
            v4.title = title
            v4.enableClose = enableClose
            v4.shouldReturnSuccessOnBackPress = shouldReturnSuccessOnBackPress
            return v4
        }
    }

    /**
     * Throws NullPointerException for an error, and also for a success whose body is null, because
     * getValueOrNull checks the body by default.
     */
    fun requireValue(): T = getValueOrNull()!!

    /**
     * A Success with a null body yields null here, the same as an Error.
     */
    fun getValueOrNull(): T? = if (isSuccess()) (this as Success<T>).body else null

    fun getErrorOrNull(): Error? = this as? Error

    companion object {
        private const val RETRY_COUNT = 3
        private const val RETRY_DELAY = 2000L

        /**
         * If decoding throws, the result is an UNEXPECTED error with a generic server message and
         * httpErrorCode left at -1. Only a decoded error gets kind HTTP and the status code.
         */
        private fun createHttpError(errorBody: String, code: Int): Error {
            val error = try {
                RocketJson.get().decodeFromString<Error>(errorBody)
            } catch (e: Throwable) {
                null
            }?.apply {
                        kind = Error.Kind.HTTP
                        httpErrorCode = code
            } ?: Error(message =
            GlobalApplication.instance.getString(R.string.error_message_for_unknown_server_code),
                kind = Error.Kind.UNEXPECTED)

            return error
        }

        /**
         * True only for an HTTP error with status 503; create uses it to report such errors even
         * when common errors are ignored.
         */
        fun Error.checkServiceFailure() =
                kind == Error.Kind.HTTP && httpErrorCode == HttpURLConnection.HTTP_UNAVAILABLE

        /**
         * The kind stays null and code stays 0, so checkServiceFailure is false for this error.
         */
        fun <T> error(plainException: Exception): PlusFriendApiResult<T> =
                Error(
                        message = plainException.message,
                        throwable = plainException
                )

        fun <T> success(data: T): PlusFriendApiResult<T> = Success(data)

        fun <T> create(
                apiLifeCycle: PlusFriendApiLifeCycle? = null,
                apiCall: suspend () -> Response<out T>
        ): PlusFriendApiDeffered<T> {
            return PlusFriendApiDeffered(apiLifeCycle) {
                try {
                    // The same showLoading flag is passed to onFinish in the finally block, so
                    // start and finish stay paired.
                    apiLifeCycle?.onStarted(it.showLoading)
                    val response = apiCall()
                    when (response.isSuccessful) {
                        @Suppress("UNCHECKED_CAST")
                        true -> Success(response.body() as T)
                        false -> {
                            val error = createHttpError(response.errorBody()?.string()
                                            ?: "",
                                    response.code())
                            error.finishViewOnError = it.finishViewOnError
                            // An error is reported unless ignoreCommonError is set. For example,
                            // with ignoreCommonError true a 404 without redirection stays silent,
                            // but a 503 or any error carrying a redirection is still reported.
                            if (!it.ignoreCommonError ||
                                    error.redirection != null ||
                                    error.checkServiceFailure()) {
                                apiLifeCycle?.onError(error)
                            }
                            error
                        }
                    }
                } catch (e: Exception) {
                    // The order of branches matters: SocketTimeoutException and
                    // UnknownHostException are IOException subtypes, so they must come before the
                    // IOException branch to get their own messages.
                    val error: Error = when (e) {
                        is HttpException -> {
                            createHttpError(e.response()?.errorBody()?.string() ?: "", e.code())
                        }
                        is SocketTimeoutException -> Error(kind = Error.Kind.NETWORK,
                                message = GlobalApplication.instance.getString(R.string.label_internet_time_out_error))
                        is UnknownHostException -> Error(kind = Error.Kind.NETWORK,
                                message = GlobalApplication.instance.getString(R.string.message_for_retry_empty_first))
                        is IOException -> Error(kind = Error.Kind.NETWORK,
                                message = GlobalApplication.instance.getString(R.string.msg_uploading_post_fail_connection_error))
                        else -> {
                            Error(kind = Error.Kind.UNEXPECTED,
                                    message = GlobalApplication.instance.getString(R.string.error_message_for_unknown_error))
                        }
                    }
                    // Every error built in this catch keeps the original exception, including
                    // errors decoded from an HttpException body.
                    error.throwable = e
                    error.finishViewOnError = it.finishViewOnError
                    if (!it.ignoreCommonError ||
                            error.redirection != null ||
                            error.checkServiceFailure()) {
                        apiLifeCycle?.onError(error)
                    }
                    return@PlusFriendApiDeffered error

                } finally {
                    // Runs after a success, after an error response and after a caught exception
                    // alike.
                    apiLifeCycle?.onFinish(it.showLoading)
                }
            }
        }

        /**
         * Makes up to times attempts that swallow exceptions, waiting delay between them, then one
         * final attempt whose exception propagates. With the defaults that is at most four calls
         * and three 2000 ms waits.
         */
        private suspend fun <T> retryWrapper(
                times: Int = RETRY_COUNT,
                delay: Long = RETRY_DELAY,
                block: suspend () -> Response<T>
        ): Response<T> {
            repeat(times) {
                try {
                    return block()
                } catch (e: Exception) {
                    // it is zero-based, so the log shows attempts 1 through times.
                    Logger.d("### Repeat[${it + 1}] ${e.message}")
                }
                delay(delay)
            }
            return block()
        }
    }
}

/**
 * With checkBody false, a Success holding null still counts as success.
 */
fun PlusFriendApiResult<*>.isSuccess(checkBody: Boolean = true): Boolean {
    return this is PlusFriendApiResult.Success && (!checkBody || this.body != null)
}
