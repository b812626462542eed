/*
 * Immutable value grouping pageName, actionName and clickLayer1 strings, compared by value.
 */
package com.kakao.tv.player.statistics

data class Toros(
    val pageName: String,
    val actionName: String,
    val clickLayer1: String
)
