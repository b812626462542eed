/*
 * Holds two optional photo strings, for both kotlinx and Java serialization.
 */
package com.kakao.rocket.feature.mystore.core.model

import kotlinx.serialization.Serializable

@Serializable
class Photo(
    val url: String? = null,
    val near: String? = null
) : java.io.Serializable
