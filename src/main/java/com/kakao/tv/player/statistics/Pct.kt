package com.kakao.tv.player.statistics

/**
 * PCT 집계 키입니다. The lists' items name the [action] they report (with [section] where a list names its
 * area); [value1] and [value2] left null or empty are filled in by the click (the item's index and id).
 */
data class Pct(
    val action: String? = null,
    val value1: String? = null,
    val value2: String? = null,
    val section: String? = null,
)
