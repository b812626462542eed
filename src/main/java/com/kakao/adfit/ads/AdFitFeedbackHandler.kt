package com.kakao.adfit.ads

import com.kakao.adfit.ad.AdFeedback

/**
 * Where the user can hide or report the ad it belongs to.
 */
class AdFitFeedbackHandler internal constructor(private val feedback: AdFeedback) {
    val optOutPage: String
        get() = feedback.optOutPage

    val reportPage: String
        get() = feedback.reportPage
}
