/*
 * Serializable payload holding one detail string for a delete request.
 */
package com.kakao.rocket.feature.mystore.core

@kotlinx.serialization.Serializable
data class MyStoreDeleteRequest(
	val detail: String,
)
