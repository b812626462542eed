/*
 * Pairs an optional decorator type with its optional string value.
 */
package com.kakao.rocket.ui.model

data class NotificationDecorator(
    val type: NotificationDecoratorType? = null,
    val value: String? = null
)
