package com.kakao.adfit.ad

/**
 * The options of a server answer that apply to all its ads: how long and how much of an ad must be
 * visible before it counts as viewed. Null leaves the SDK's default.
 */
internal class AdInfo(val dwellTimeMillis: Long?, val visibleRatio: Float?)
