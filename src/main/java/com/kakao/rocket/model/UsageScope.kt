/*
 * Usage scopes, each paired with its string value.
 */
package com.kakao.rocket.model

enum class UsageScope(val value: String) {
    Online(value = "online"),
    InStore(value = "in_store"),
    Common(value = "common");

    companion object {
        /**
         * Only true gives Online; false and null both give InStore, so Common is never returned.
         */
        fun get(isOnline: Boolean?): UsageScope {
            return if (isOnline == true) {
                Online
            } else {
                InStore
            }
        }
    }
}
