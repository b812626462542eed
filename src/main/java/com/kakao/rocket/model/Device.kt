/*
 * A serializable device record holding ids, push type, sound and silenced notifications, where
 * each key maps to a list of strings; every field defaults to null.
 */
package com.kakao.rocket.model

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class Device(
    @JvmField var id: String? = null,
    @JvmField var userId: String? = null,
    @JvmField var pushType: String? = null,
    @JvmField var notificationSound: String? = null,
    var silencedNotifications: Map<String, ArrayList<String>>? = null
)
