/*
 * Turns any network-call failure into one ApiException that carries a Kind, a server result code,
 * an HTTP status, a user-facing message and optional violation and redirection data. The
 * exception() factory checks the throwable's type, decodes an HTTP error body through RocketJson
 * into ErrorResponse, and copies its fields over. Callers then read these public fields, or call
 * checkServiceFailure to spot a 503 HTTP response.
 */
package com.kakao.rocket.api

import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.core.serialization.RocketJson
import com.kakao.rocket.log.Logger
import com.kakao.rocket.model.Violation
import com.kakao.rocket.util.Downloader
import com.kakao.rocket.util.StringUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiException : Throwable {
    /**
     * Null only for an instance built directly through a constructor; every converting path of
     * exception() sets it.
     */
    @JvmField
    var kind: Kind? = null
    /**
     * Result code decoded from the error body; stays 0 unless the kind is HTTP.
     */
    @JvmField
    var code = 0
    /**
     * Set to the HTTP status for HTTP failures, to -1 for timeout, unknown-host and other IO
     * failures, and to the downloader's errorCode for download failures; otherwise it stays 0.
     */
    @JvmField
    var httpErrorCode = 0
    @JvmField
    var rawErrorMessage: String? = null
    @JvmField
    var violations: Violation? = null
    @JvmField
    var processed = false
    @JvmField
    var redirection: Redirection? = null
    @JvmField
    var url: String = ""

    internal constructor(message: String?) : super(message)
    internal constructor(message: String?, cause: Throwable?) : super(message, cause) {}

    companion object {
        @JvmStatic
        fun checkServiceFailure(apiException: ApiException?): Boolean {
            return if (apiException == null
                || apiException.kind != Kind.HTTP
                || apiException.httpErrorCode != 503
            ) {
                false
            } else true
        }

        @JvmStatic
        fun exception(throwable: Throwable): ApiException {
            // Exceptions that were already converted pass through unchanged, so converting twice
            // keeps their fields.
            if (throwable is ApiException) {
                return throwable
            }
            if (throwable is HttpException) {
                val exception = throwable
                val response = exception.response()
                var errorBody = ""
                val errorResponse: ErrorResponse
                try {
                    // A missing response or body becomes an empty string, which fails to decode
                    // and ends in the catch below.
                    errorBody = response?.errorBody()?.string() ?: ""
                    errorResponse = RocketJson.get().decodeFromString(errorBody)
                } catch (e: Exception) {
                    // Any failure to read or decode the body gives UNEXPECTED with a generic
                    // message, and httpErrorCode stays 0.
                    val apiException = ApiException(
                        GlobalApplication.getInstance()
                            .getString(R.string.error_message_for_unknown_server_code), throwable
                    )
                    apiException.kind = Kind.UNEXPECTED
                    return apiException
                }
                // The fallback is used only for a non-null blank message, such as "  ". A null
                // message skips the let, the comparison with true fails, and so the null passes
                // through as the message.
                val errorMessage = if (errorResponse.message?.let { StringUtils.isBlank(it) } == true) {
                    GlobalApplication.getInstance()
                        .getString(R.string.error_message_for_unknown_error)
                } else {
                    errorResponse.message
                }
                val apiException = ApiException(errorMessage, throwable)
                apiException.code = errorResponse.code
                apiException.httpErrorCode = exception.code()
                apiException.kind = Kind.HTTP
                apiException.violations = errorResponse.violations
                apiException.redirection = errorResponse.redirection
                // Keeps the decoded text even when a blank message was swapped for the fallback
                // above.
                apiException.rawErrorMessage = errorResponse.message
                apiException.url = errorResponse.url
                return apiException
            }
            // SocketTimeoutException and UnknownHostException are both subclasses of IOException,
            // so they must be checked before the general IOException branch to get their own
            // messages.
            if (throwable is SocketTimeoutException) {
                val apiException = ApiException(
                    GlobalApplication.getInstance()
                        .getString(R.string.label_internet_time_out_error), throwable
                )
                apiException.kind = Kind.NETWORK
                apiException.httpErrorCode = -1
                return apiException
            }
            if (throwable is UnknownHostException) {
                val apiException = ApiException(
                    GlobalApplication.getInstance()
                        .getString(R.string.message_for_retry_empty_first), throwable
                )
                apiException.kind = Kind.NETWORK
                apiException.httpErrorCode = -1
                return apiException
            }
            if (throwable is IOException) {
                val apiException = ApiException(
                    GlobalApplication.getInstance()
                        .getString(R.string.msg_uploading_post_fail_connection_error), throwable
                )
                apiException.kind = Kind.NETWORK
                apiException.httpErrorCode = -1
                return apiException
            }
            // Download failures get an empty message and carry the downloader's error code in
            // place of an HTTP status.
            if (throwable is Downloader.DownloadException) {
                val apiException = ApiException("", throwable)
                apiException.kind = Kind.NETWORK
                apiException.httpErrorCode = throwable.errorCode
                return apiException
            }
            val apiException = ApiException(
                GlobalApplication.getInstance()
                    .getString(R.string.error_message_for_unknown_error), throwable
            )
            apiException.kind = Kind.UNEXPECTED
            return apiException
        }
    }

    override fun printStackTrace() {
        Logger.w(
            "code: " + code
                    + "\nhttpErrorCode: " + httpErrorCode + "\nrawErrorMessage: " + rawErrorMessage
        )
        super.printStackTrace()
    }

    enum class Kind {
        NETWORK, HTTP, UNEXPECTED
    }

    /**
     * Shape of the JSON error body. Keys that are absent keep these initial values, because the
     * properties have defaults.
     */
    @Serializable
    internal class ErrorResponse {
        @JvmField
        var code: Int = 0
        @JvmField
        var message: String? = ""
        @JvmField
        var violations: Violation? = null
        @JvmField
        var redirection: Redirection? = null
        @JvmField
        var url: String = ""
    }

    /**
     * Also implements java.io.Serializable, so it can go through Java serialization as well as
     * JSON decoding.
     */
    @Serializable
    class Redirection : java.io.Serializable {
        @JvmField
        var url: String = ""
        @JvmField
        var title: String? = null
        @JvmField
        var enableClose: Boolean = false
        @JvmField
        var shouldReturnSuccessOnBackPress: Boolean = true
    }
}
