/*
 * Pairs a business file with attached files; both are required when decoded.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class EventRecord(
    val businessFile: MyStoreRemoteFile,
    val attachFileList: List<MyStoreRemoteFile>
)
