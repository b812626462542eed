/*
 * Extension helpers on Error for failed business-space fetches: one maps the classified error type
 * to a user-facing message, the other checks for one gateway type code.
 */
@file:JvmName("BizSpaceServiceKt")

package com.kakao.rocket.service

import com.kakao.rocket.R
import com.kakao.rocket.v4.BizGatewayError
import com.kakao.rocket.v4.CommonErrorClassifier
import com.kakao.rocket.v4.CommonErrorType
import com.kakao.rocket.v4.Error

fun Error.bizSpaceFetchFailureMessage(): String = when (CommonErrorClassifier.classify(this)) {
    CommonErrorType.Forbidden -> message(R.string.error_message_for_403)
    CommonErrorType.NotFound -> message(R.string.error_message_for_not_found_normal)
    else -> message(R.string.error_message_for_unknown_error)
}

fun Error.isBizSpaceNotFound(): Boolean {
    // Any error that is not a BizGatewayError casts to null and gives false.
    return (this as? BizGatewayError)?.typeCode == "APP.NOT-FOUND-SPACE"
}
