/*
 * Maps gateway error code strings to fixed error kinds, usable both as serialized names and
 * through a lookup by code.
 */
package com.kakao.rocket.v4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BizGatewayErrorType(val code: String) {
    @SerialName("BIZGW.NOT_INTEGRATED")
    NOT_INTEGRATED("BIZGW.NOT_INTEGRATED"),

    @SerialName("BIZGW.ADDITIONAL_VERIFICATION_REQUIRED")
    ADDITIONAL_VERIFICATION_REQUIRED("BIZGW.ADDITIONAL_VERIFICATION_REQUIRED"),

    @SerialName("BIZGW.ILLEGAL_ARGUMENT")
    ILLEGAL_ARGUMENT("BIZGW.ILLEGAL_ARGUMENT"),

    @SerialName("UNKNOWN")
    UNKNOWN("UNKNOWN"),
    ;

    companion object {
        /**
         * Null or unrecognized codes, such as "BIZGW.OTHER", fall back to UNKNOWN instead of
         * throwing.
         */
        fun from(value: String?): BizGatewayErrorType {
            return entries.find { it.code == value } ?: UNKNOWN
        }
    }
}
