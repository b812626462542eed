/*
 * Mutable user record with defaults for every field, serializable by both kotlinx.serialization
 * and Java object streams.
 */
package com.kakao.rocket.model

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ServiceUser(
    @JvmField
    var id: Long = 0L,

    @JvmField
    var profileId: Int = 0,

    @JvmField
    var nickname: String? = null,

    @JvmField
    var profileImageUrl: String? = null,

    @JvmField
    var dormant: Boolean = false,
) : Serializable {
    companion object {
        /**
         * A fixed ID keeps Java-serialized instances readable after the class changes.
         */
        private const val serialVersionUID = -8013095624604384091L
    }
}
