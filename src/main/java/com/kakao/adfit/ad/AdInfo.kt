package com.kakao.adfit.ad

/**
 * The options of a server answer that apply to all its ads: how long and how much of an ad must be
 * visible before it counts as viewed, how long an ad may be kept to be shown again ([lifetime]) and
 * how long no new request may go out after this one ([requestInterval]). Null leaves the SDK's
 * default.
 */
internal class AdInfo(
    val dwellTimeMillis: Long?,
    val visibleRatio: Float?,
    val lifetime: Long? = null,
    val requestInterval: Long? = null,
)
