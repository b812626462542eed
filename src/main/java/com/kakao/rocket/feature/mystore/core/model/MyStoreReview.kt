/*
 * Carries one page of store review data and optional map reviews; every property has a default, so
 * decoding tolerates missing keys.
 */
package com.kakao.rocket.feature.mystore.core.model

import java.io.Serializable

/**
 * Fully qualified because the imported Serializable refers to java.io.Serializable, which the
 * class also implements.
 */
@kotlinx.serialization.Serializable
class MyStoreReview(
    val page: Int = 0,
    val perPage: Int = 0,
    val ownPlaceId: Long = 0,
    var feedback: String? = null,
    val totalCount: Int = 0,
    val pickCount: Int = 0,
    val hasReply: String? = null,
    val starRating: String? = null,
    val ownerPick: String? = null,
    val placeName: String? = null,
    val kakaoMapReviewList: List<KakaoMapReview>? = null
) : Serializable
