/*
 * Pairs text with a link flag and an optional click callback.
 */
package com.kakao.rocket.model

data class MystoreLinkTextItem(
    val text: String? = null,
    val isLink: Boolean = false,
    val linkAction: (() -> Unit)? = null
)
