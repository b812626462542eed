/*
 * Mutable kotlinx-serializable record of an entrustment agreement version and its timestamp, both
 * zero by default.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
class TermsAgree {

    var entrustmentVersion = 0

    var entrustmentAgreedAt = 0L
}
