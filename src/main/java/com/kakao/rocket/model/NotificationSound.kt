/*
 * Describes a selectable notification sound; index and resource id default to zero.
 */
package com.kakao.rocket.model

data class NotificationSound(val dispName: String, val dispIndex: Int = 0, val rawResId: Int = 0, val resName: String? = null)
