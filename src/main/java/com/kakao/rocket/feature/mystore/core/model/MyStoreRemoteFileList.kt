/*
 * Wraps remote file entries in one object so kotlinx.serialization can encode and decode them
 * together.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MyStoreRemoteFileList(val fileList: List<MyStoreRemoteFile>)
