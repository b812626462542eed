/*
 * Pairs a review id with a mutable pick string, serializable through both kotlinx and Java
 * serialization.
 */
package com.kakao.rocket.feature.mystore.core.model

import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

@KSerializable data class MyStoreReviewPick(val reviewId: Long = 0, var pick: String = ""): Serializable
