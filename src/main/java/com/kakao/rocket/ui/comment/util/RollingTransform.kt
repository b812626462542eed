package com.kakao.rocket.ui.comment.util

/**
 * Vertical offset applied to a rolling text segment.
 */
data class RollingTransform(
    val dy: Float = 0f
)
