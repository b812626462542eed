/*
 * Enumerates post attachment types, each tied to a string resource for display, and maps raw type
 * strings onto them, falling back to unknown when a string is null, blank or unmatched.
 */
package com.kakao.rocket.model

import com.kakao.rocket.R

import kotlinx.serialization.Serializable

@Serializable
enum class PostItemType(val visibleNameId: Int) {
    image(R.string.posttype_image),
    video(R.string.posttype_video),
    link(R.string.posttype_link),
    card(R.string.posttype_card_view),
    text(R.string.posttype_no_attachment),
    couponCard(R.string.posttype_coupon),
    unknown(R.string.posttype_unknown)
    ;

    companion object {
        @JvmStatic
        fun from(itemType: String?): PostItemType {
            // Blank check treats every char up to ' ' as whitespace; the untrimmed value is looked up.
            if (itemType == null || itemType.trim { it <= ' ' }.isEmpty()) {
                return unknown
            }

            return try {
                // valueOf matches the exact, case-sensitive constant name, so "Image" fails and
                // yields unknown.
                PostItemType.valueOf(itemType)
            } catch (e: IllegalArgumentException) {
                unknown
            }
        }

        fun withIndex(index: Int): PostItemType {
            // Throws NoSuchElementException when index lies outside 0..6.
            return values().first { it.ordinal == index }
        }
    }

    /**
     * Unrecognised strings map to unknown, so unknown.eq("foo") is true.
     */
    fun eq(itemType: String?): Boolean {
        val fromItemType = from(itemType)

        return this == fromItemType
    }
}
