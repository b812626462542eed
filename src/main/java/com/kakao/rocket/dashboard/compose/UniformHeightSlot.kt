/*
 * Enumerates two slot keys, Measure and Content, which carry no other state.
 */
package com.kakao.rocket.dashboard.compose

internal enum class UniformHeightSlot {
    Measure,
    Content,
}
