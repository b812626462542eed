/*
 * Section object that carries only a fixed name string.
 */
package com.kakao.rocket.tracker

/**
 * 내 > 비즈니스
 */
data object QuickBizSpaceSection : Section {
    override val section: String = "내_비즈니스"
}
