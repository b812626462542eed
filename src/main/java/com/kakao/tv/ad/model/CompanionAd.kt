package com.kakao.tv.ad.model

/**
 * One Companion element of a creative's CompanionAds. The parser keeps only how many there are, not
 * their content.
 */
class CompanionAd
