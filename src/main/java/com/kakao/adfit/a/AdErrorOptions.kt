package com.kakao.adfit.a

/**
 * The options an error answer of the ad server carries (e.g. how long to wait before asking
 * again); null fields were not sent.
 */
internal class AdErrorOptions(val retryAfterMillis: Long? = null)
