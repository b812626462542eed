/*
 * Holds one account's profile and flags as a mutable record that both kotlinx.serialization and
 * Java object serialization can write; every field has a default, so a no-argument build gives id
 * 0, nulls and false.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.data.serializer.JavaDateAsMillisSerializer
import java.io.Serializable
import java.util.Date
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class User(
    @JvmField var id: Long = 0L,
    @JvmField var name: String? = null,
    @KSerializable(with = JavaDateAsMillisSerializer::class)
    @JvmField var createAt: Date? = null,
    @JvmField var tel: String? = null,
    @JvmField var email: String? = null,
    @JvmField var creatableProfile: Boolean = false,
    @JvmField var isActivieSuperUser: Boolean = false,
    @JvmField var isVerticalSuperUser: Boolean = false,
    @JvmField var needEntrustment: Boolean = false,
    @JvmField var cruxIntegrated: Boolean = false
) : Serializable {
    companion object {
        /**
         * Pinned so Java deserialization matches on this value rather than one computed from the
         * class's current shape.
         */
        private const val serialVersionUID = -4823068451755375315L
    }
}
