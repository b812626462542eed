package com.kakao.tv.player.statistics

/**
 * 통계 집계를 위한 데이터 객체입니다. PCT, Toros KEY를 가집니다.
 */
data class Statistics(
    /**
     * PCT 관련 정보입니다.
     */
    val pct: Pct? = null,
    /**
     * Toros 관련 정보입니다.
     */
    val toros: Toros? = null,
)
