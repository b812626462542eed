/*
 * Serializable payload holding only an optional event record that defaults to null.
 */
package com.kakao.rocket.feature.mystore.core

import com.kakao.rocket.feature.mystore.core.model.EventRecord
import kotlinx.serialization.Serializable

@Serializable
data class MyStoreReExaminationRequest(
    val eventRecord: EventRecord? = null,
)
