package com.kakao.tv.ad.model

/**
 * One NonLinear element of a creative's NonLinearAds. The parser keeps only how many there are, not
 * their content.
 */
class NonLinear
