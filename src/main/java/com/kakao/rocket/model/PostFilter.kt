package com.kakao.rocket.model

import org.threeten.bp.LocalDateTime

data class PostFilter(
    var isDateEnabled: Boolean = false,
    var from: LocalDateTime? = null,
    var to: LocalDateTime? = null,
    var adultOnly: Boolean? = null,
    var postType: PostItemType? = null
) : Filter() {

    /**
     * Changed means any field differs from the defaults, by data-class equality.
     */
    override fun isChanged(): Boolean {
        return this != PostFilter()
    }
}
