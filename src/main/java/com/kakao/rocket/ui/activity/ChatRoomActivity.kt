package com.kakao.rocket.ui.activity

import com.kakao.rocket.api.ApiException
import com.kakao.rocket.v4.Error

fun Error.toApiException(resolvedMessage: String): ApiException {
    val apiError = ApiException(resolvedMessage)
    // Only HTTP errors keep their kind; every other kind becomes UNEXPECTED.
    apiError.kind = when (this.kind) {
        Error.Kind.HTTP -> ApiException.Kind.HTTP
        else -> ApiException.Kind.UNEXPECTED
    }
    apiError.httpErrorCode = this.httpErrorCode
    apiError.code = this.code
    // A null url is stored as an empty string.
    apiError.url = this.url ?: ""
    return apiError
}
