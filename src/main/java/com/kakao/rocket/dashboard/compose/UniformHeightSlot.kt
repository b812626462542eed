package com.kakao.rocket.dashboard.compose

/**
 * One entry per slot, so each slot has a fixed identity that differs from the other's.
 */
private enum class UniformHeightSlot {
    Measure,
    Content,
}
