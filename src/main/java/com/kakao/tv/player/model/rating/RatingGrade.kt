/*
 * Ordered grades, NONE to HIGH, that each RatingValue category may hold.
 */
package com.kakao.tv.player.model.rating

enum class RatingGrade {
    NONE, LOW, NORMAL, LOW_HIGH, MEDIUM_HIGH, HIGH
}
