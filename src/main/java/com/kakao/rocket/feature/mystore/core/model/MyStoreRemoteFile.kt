/*
 * Serializable pair of a remote file's name and URL, either possibly null.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
data class MyStoreRemoteFile(val name: String?, val url: String?)
