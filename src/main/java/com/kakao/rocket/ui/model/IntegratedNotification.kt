/*
 * Holds one notification's fields; every property has a default, so an instance can be built with
 * no arguments.
 */
package com.kakao.rocket.ui.model

data class IntegratedNotification(
    val notificationId: Long = 0,
    val categoryId: Long = 0,
    val iconUrl: String? = null,
    val landingUrl: String? = null,
    val fullText: String = "",
    val title: String = "",
    val isRead: Boolean = false,
    val createdAt: Long = 0,
    val msgType: String? = null,
)
