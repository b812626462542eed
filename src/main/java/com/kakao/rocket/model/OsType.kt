/*
 * Serializable OS type with a lenient lookup. get() lowercases its input before calling valueOf,
 * so "Android" resolves to android. Any name that does not match is caught and returns unknown.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable

@Serializable
enum class OsType {
    android, ios, unknown;

    companion object {
        @JvmStatic
        fun get(name: String): OsType {
            return try {
                valueOf(name.lowercase())
            } catch (e: IllegalArgumentException) {
                unknown
            }
        }
    }
}
