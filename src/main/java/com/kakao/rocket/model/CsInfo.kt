/*
 * Carries nullable code, info, message and error strings, serializable by both
 * kotlinx.serialization and Java.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class CsInfo (
        var code: String? = null,
        var csInfo: String? = null,
        var message: String? = null,
        var error: String? = null
        ) : java.io.Serializable {
    companion object {

        /**
         * Pins the Java serialization stream version for this class.
         */
        private const val serialVersionUID = -6627375282134859395L
    }


}
