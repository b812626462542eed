/*
 * Seven optional content categories, each a RatingGrade that defaults to null, so an empty JSON
 * object yields all nulls.
 */
package com.kakao.tv.player.model.rating

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RatingValue(
        val subject: RatingGrade? = null,
        val dialogue: RatingGrade? = null,
        val imitation: RatingGrade? = null,
        val sexual: RatingGrade? = null,
        val drug: RatingGrade? = null,
        val fear: RatingGrade? = null,
        val violence: RatingGrade? = null
)
