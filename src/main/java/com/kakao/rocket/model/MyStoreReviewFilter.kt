/*
 * Filter settings for the store review list.
 */
package com.kakao.rocket.model

data class MyStoreReviewFilter(
    var starRating: MyStoreReviewRatingType? = MyStoreReviewRatingType.all,
    var hasReply: Boolean? = null,
    var ownerPick: Boolean? = null
) : Filter() {
    /**
     * Data-class equality against the defaults flags any altered field.
     */
    override fun isChanged(): Boolean = this != MyStoreReviewFilter()

}
