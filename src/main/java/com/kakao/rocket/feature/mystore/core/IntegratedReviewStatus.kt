/*
 * Enumerates integrated review states, serialized by kotlinx.serialization under their constant
 * names, with boolean helpers that test for single states.
 */
package com.kakao.rocket.feature.mystore.core

@kotlinx.serialization.Serializable
enum class IntegratedReviewStatus {
    NONE,

    VERIFICATING,
    VERIFICATING_MYSTORE,
    REJECTED,
    REJECTED_MYSTORE,

    REQUIRED_REVERIFICATION,
    REVERIFICATING,
    REJECTED_REVERIFICATION,

    ACCEPTED,

    REQUIRED_BIZINFO,

    UNKNOWN;


    /**
     * Each helper matches exactly one constant: isRejected is false for REJECTED_MYSTORE and
     * REJECTED_REVERIFICATION, and NONE, REVERIFICATING, REQUIRED_BIZINFO and UNKNOWN have no
     * helper.
     */
    val isVerificating: Boolean
        get() = this == VERIFICATING

    val isVerificatingMyStore: Boolean
        get() = this == VERIFICATING_MYSTORE

    val isRejected: Boolean
        get() = this == REJECTED
    val isRejectedMyStore: Boolean
        get() = this == REJECTED_MYSTORE


    val isRequiredReverification: Boolean
        get() = this == REQUIRED_REVERIFICATION

    val isAccepted: Boolean
        get() = this == ACCEPTED
}
