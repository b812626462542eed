package com.kakao.rocket.model

import org.threeten.bp.u_2

data class PostFilter(
    var isDateEnabled: Boolean = false,
    var from: u_2? = null,
    var to: u_2? = null,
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
