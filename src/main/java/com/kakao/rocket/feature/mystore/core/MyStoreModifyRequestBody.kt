/*
 * Serializable payload for a store change: the changed item types, the store before and after, and
 * an optional event record and task that default to null.
 */
package com.kakao.rocket.feature.mystore.core

import com.kakao.rocket.feature.mystore.core.model.EventRecord
import com.kakao.rocket.feature.mystore.core.model.EventTask
import com.kakao.rocket.feature.mystore.core.model.Store
import kotlinx.serialization.Serializable

@Serializable
data class MyStoreModifyRequestBody(
    val itemList: List<ItemType>,
    val oldData: Store?,
    val newData: Store?,
    val eventRecord: EventRecord? = null,
    val eventTask: EventTask? = null,
)
