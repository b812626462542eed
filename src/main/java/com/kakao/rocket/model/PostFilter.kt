/*
 * Mutable post filter whose isChanged reports whether any setting differs from its default.
 */
package com.kakao.rocket.model

import org.threeten.bp.ZonedDateTime

data class PostFilter(
    var isDateEnabled: Boolean = false,
    var from: ZonedDateTime? = null,
    var to: ZonedDateTime? = null,
    var adultOnly: Boolean? = null,
    var postType: PostItemType? = null
) : Filter() {

    override fun isChanged(): Boolean {
        // Data-class equality compares all five properties against a fresh default instance.
        return this != PostFilter()
    }
}
