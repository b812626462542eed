/*
 * Pairs a display name with an optional no-argument callback.
 */
package com.kakao.rocket.model

data class ListAction(
    var name: String,
    var action: (() -> Unit)? = null
)
