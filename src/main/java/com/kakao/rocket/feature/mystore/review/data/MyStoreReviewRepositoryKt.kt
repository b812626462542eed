/*
 * Maps a Boolean to "Y" or "N", the flag form getMyStoreReviewList sends.
 */
package com.kakao.rocket.feature.mystore.review.data

internal fun Boolean.toYn() = if (this) "Y" else "N"
