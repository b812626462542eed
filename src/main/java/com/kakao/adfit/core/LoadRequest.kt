package com.kakao.adfit.core

import android.os.SystemClock
import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.nativead.NativeAd

/**
 * The ads one request to the ad server brought: the request id, the ads, the answer's options and
 * when it arrived (elapsed realtime).
 */
internal open class LoadRequest(
    val id: String,
    val ads: List<NativeAd>,
    val info: AdInfo?,
    val loadTimeMs: Long = SystemClock.elapsedRealtime(),
)
