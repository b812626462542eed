/*
 * Holds one button row's display text, description lines, enabled flag and optional click
 * callback.
 */
package com.kakao.rocket.ui.fragment

data class MessageButtonInfoEntity(
    val id: Int,
    val label: String,
    val title: String?,
    val isRedirectBlocked: Boolean = false,
    val description: List<String>,
    val enabled: Boolean = true,
    val onClick: (() -> Unit)? = null
)
