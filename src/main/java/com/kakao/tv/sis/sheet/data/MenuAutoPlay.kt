/*
 * Pairs each auto-play menu state with an integer code, ON as 0.
 */
package com.kakao.tv.sis.sheet.data

@Suppress("unused")
enum class MenuAutoPlay(val value: Int) {
    ON(0),
    OFF(1);
}
