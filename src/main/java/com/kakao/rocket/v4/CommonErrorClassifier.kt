/*
 * Sorts HTTP errors from two error models into shared common categories. Both classify overloads
 * read the same fields and hand them to one HTTP classifier, so the two models get the same result
 * for the same values, and non-HTTP errors become NotHandled. The HTTP status is checked first,
 * and only statuses other than 401, 403, 404 and 503 fall through to the numeric error code table.
 */
package com.kakao.rocket.v4

import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult

object CommonErrorClassifier {
    
    fun classify(error: Error): CommonErrorType {
        return when (error.kind) {
            Error.Kind.HTTP -> {
                classifyHttpError(
                    httpCode = error.httpErrorCode,
                    errorCode = error.code,
                    hasRedirection = error.redirection != null
                )
            }
            else -> CommonErrorType.NotHandled
        }
    }
    
    /**
     * True when classify finds any category other than NotHandled.
     */
    fun isCommonError(error: Error): Boolean {
        return classify(error) != CommonErrorType.NotHandled
    }

    fun isCommonError(error: PlusFriendApiResult.Error): Boolean {
        return classify(error) != CommonErrorType.NotHandled
    }
    
    fun classify(error: PlusFriendApiResult.Error): CommonErrorType {
        return when (error.kind) {
            PlusFriendApiResult.Error.Kind.HTTP -> {
                classifyHttpError(
                    httpCode = error.httpErrorCode,
                    errorCode = error.code,
                    hasRedirection = error.redirection != null
                )
            }
            else -> CommonErrorType.NotHandled
        }
    }
    
    /**
     * Several codes share ChannelUnavailable, and any code not listed, such as 0, yields
     * NotHandled.
     */
    private fun classifyByErrorCode(errorCode: Int): CommonErrorType {
        return when (errorCode) {
            // Channel unavailable error
            -201001 -> CommonErrorType.ChannelUnavailable
            -20013 -> CommonErrorType.ChannelUnavailable
            -20012 -> CommonErrorType.ChannelUnavailable
            -20009 -> CommonErrorType.ChannelUnavailable
            -20008 -> CommonErrorType.ChannelUnavailable
            -20004 -> CommonErrorType.ChannelUnavailable
            -20003 -> CommonErrorType.ChannelUnavailable

            -302 -> CommonErrorType.Redirection
            else -> CommonErrorType.NotHandled
        }
    }
    
    private fun classifyHttpError(
        httpCode: Int,
        errorCode: Int,
        hasRedirection: Boolean,
    ): CommonErrorType {
        return when (httpCode) {
            401 -> CommonErrorType.Unauthorized
            // The error code is not read for a 403, so a 403 carrying error code -302 never
            // reaches the Redirection mapping.
            403 -> if (hasRedirection) CommonErrorType.ForbiddenWithRedirection else CommonErrorType.Forbidden
            404 -> CommonErrorType.NotFound
            503 -> CommonErrorType.ServiceUnavailable
            else -> classifyByErrorCode(errorCode)
        }
    }
}
