/*
 * Serializable holder of two nullable strings; only arsAuthId may be absent when decoding, and
 * safeNumTask maps to the JSON key safenumTask.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventTask(
    val arsAuthId: String? = null,
    @SerialName("safenumTask") val safeNumTask: String?
)
