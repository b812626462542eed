/*
 * Holds the live-link response read from JSON; the JSON key kakaoLink fills kakaoLinkMeta, and
 * every field may be null.
 */
package com.kakao.tv.player.model.klimt

import com.kakao.tv.player.model.KakaoLinkMeta
import com.kakao.tv.player.model.impression.LiveLink
import com.kakao.tv.player.model.rating.Rating
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LiveLinkResult(
    val liveLink: LiveLink?,
    @Json(name = "kakaoLink")
    val kakaoLinkMeta: KakaoLinkMeta?,
    val shouldHideInKakaoTV: Boolean?,
    val shouldShowHDLabel: Boolean?,
    internal val rating: Rating?,
    val nextItemUrl: String?,
    val relatedItemUrl: String?,
    val enableDVR: Boolean?
) {
    /**
     * Prints the live link's id and title, giving null(null) when liveLink is null.
     */
    override fun toString(): String {
        return "${this.liveLink?.id}(${this.liveLink?.displayTitle})"
    }
}
