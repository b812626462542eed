/*
 * Turns review states and server errors into store-specific failures. createException returns a
 * ModificationException or a RequiredVerificationException for the two matching review states, and
 * null for any other state or a null receiver. toMyStoreReviewError checks an Error's HTTP code
 * and gateway type code, then wraps it, passes it through finishViewOnError and disableCancelable,
 * or returns it unchanged.
 */
package com.kakao.rocket.feature.mystore.core

import com.kakao.rocket.v4.BizGatewayError
import com.kakao.rocket.v4.Error
import java.net.HttpURLConnection

fun MyStoreReviewStatus?.createException(): MyStoreException? {
    return when (this?.myStoreReviewStatus) {
        ChannelManagementReviewStatus.MODIFICATION -> ModificationException()
        ChannelManagementReviewStatus.REQUIRED_REVERIFICATION -> RequiredVerificationException()
        else -> null
    }
}

//Error Paser


fun Error.toMyStoreReviewError(): Error {
    // Checked first: a 400 with the retry type code becomes a new Error carrying the server
    // message, with an empty message passed as null.
    if (this.isRequiredReverification) return Error(throwable = RequiredVerificationException(serverMessage))
    if (this.isBusinessVerificationRequired) return finishViewOnError().disableCancelable()
    return this
}

private val Error.isRequiredReverification: Boolean
    get() = httpErrorCode == HttpURLConnection.HTTP_BAD_REQUEST && typeCodeOrNull() == TYPE_EVALUATION_RETRY_STORE

private val Error.isBusinessVerificationRequired: Boolean
    get() = httpErrorCode == HttpURLConnection.HTTP_CONFLICT && typeCodeOrNull() == TYPE_EVALUATION_NOT_VERIFIED_STORE

private val Error.serverMessage: String?
    get() = message?.takeIf { it.isNotEmpty() }

/**
 * Only a BizGatewayError has a type code, so any other Error matches neither rule and is returned
 * as is.
 */
private fun Error.typeCodeOrNull(): String? = when (this) {
    is BizGatewayError -> this.typeCode
    else -> null
}

private const val TYPE_EVALUATION_RETRY_STORE = "APP.BAD-REQUEST-EVALUATION-RETRY-STORE"
private const val TYPE_EVALUATION_NOT_VERIFIED_STORE = "APP.DUPLICATED-EVALUATION-NOT-VERIFIED-STORE"
