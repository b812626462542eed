package com.kakao.adfit.nativead

import com.kakao.adfit.ad.AdInfo
import com.kakao.adfit.core.LoadRequest

/**
 * The ad server's answer to a feed ad request.
 */
internal class FeedAdResponse(id: String, ads: List<NativeAd>, info: AdInfo?) : LoadRequest(id, ads, info)
