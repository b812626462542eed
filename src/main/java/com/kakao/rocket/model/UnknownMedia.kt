/*
 * Medium subtype with no fields, serialized under the name "unknown".
 */
package com.kakao.rocket.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as KSerializable

@SerialName("unknown")
@KSerializable
class UnknownMedia : Medium()
