/*
 * Serializable status enum for a commerce store, with a name lookup.
 */
package com.kakao.rocket.message

import kotlinx.serialization.Serializable

@Serializable
enum class CommerceStoreStatusType {
    ACTIVATED,
    DEACTIVATED,
    DELETED;

    companion object {
        /**
         * The match is exact and case-sensitive, and an unknown name gives null instead of
         * throwing as valueOf would.
         */
        fun getCommerceStoreStatus(status: String): CommerceStoreStatusType? {
            values().forEach {
                if (it.name == status) {
                    return it
                }
            }
            return null
        }
    }
}
