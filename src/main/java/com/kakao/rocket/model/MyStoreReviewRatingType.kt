/*
 * Star-rating filter options, each pairing a string resource with a rating value; all carries
 * null.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R

enum class MyStoreReviewRatingType(val text: Int, val value: Int?) {
    all(R.string.filter_review_all, null),
    rating1(R.string.filter_review_star_rating_1, 1),
    rating2(R.string.filter_review_star_rating_2, 2),
    rating3(R.string.filter_review_star_rating_3, 3),
    rating4(R.string.filter_review_star_rating_4, 4),
    rating5(R.string.filter_review_star_rating_5, 5);

    companion object {
        /**
         * Looks up by ordinal: 0 gives all, 3 gives rating3; indexes outside 0..5 throw.
         */
        fun withIndex(index: Int): MyStoreReviewRatingType {
            return entries.first { it.ordinal == index }
        }
    }
}
