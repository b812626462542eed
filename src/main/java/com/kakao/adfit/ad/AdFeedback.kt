package com.kakao.adfit.ad

import android.content.Context
import com.kakao.adfit.nativead.NativeAd

/**
 * Where a user can hide or report an ad: the opt-out and report pages and the links that record the
 * choice.
 */
class AdFeedback internal constructor(context: Context, info: NativeAd.FeedbackInfo) {
    val optOutPage: String = info.optOutPage
    val reportPage: String = info.reportPage
}
