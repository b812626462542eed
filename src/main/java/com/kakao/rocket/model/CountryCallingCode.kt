/*
 * A serializable calling-code record whose labels are derived from its name and code.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryCallingCode(
    @JvmField var id: Int = 0,
    @JvmField var code: Int = 0,
    @JvmField var iso: String? = null,
    @JvmField var name: String? = null,
    @JvmField var continent: Int = 0
) {

    /**
     * Recomputed on each read. Name "Korea" with code 82 gives "Korea(+82)", and a null name
     * prints as "null".
     */
    val displayName: String get() = "$name(+$code)"
}
