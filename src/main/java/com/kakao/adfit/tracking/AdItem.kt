package com.kakao.adfit.tracking

/**
 * One tracking URL of an ad event.
 */
internal class AdItem(val url: String)
