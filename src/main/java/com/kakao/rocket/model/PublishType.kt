/*
 * Lists three publish choices, which kotlinx.serialization encodes by constant name.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class PublishType { NOW, SCHEDULE, DRAFT }
