/*
 * Result model for a clip link in which only canAutoPlayAtFeed is non-null; the JSON keys
 * canAutoPlayAtFeed and kakaoLink map to differently named properties.
 */
package com.kakao.tv.player.model.klimt

import com.kakao.tv.player.model.KakaoLinkMeta
import com.kakao.tv.player.model.impression.ClipLink
import com.kakao.tv.player.model.rating.Rating
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClipLinkResult(
    val clipLink: ClipLink?,
    @param:Json(name = "canAutoPlayAtFeed") val isCanAutoPlayAtFeed: Boolean,
    @param:Json(name = "kakaoLink") internal val kakaoLinkMeta: KakaoLinkMeta?,
    val shouldHideInKakaoTV: Boolean?,
    val shouldShowHDLabel: Boolean?,
    internal val rating: Rating?,
    val nextItemUrl: String?,
    val relatedItemUrl: String?,
    val firstFrameThumbnail: String?
) {
  /**
   * Built from the clip's id and title; with clipLink null, both templates print null, giving
   * null(null).
   */
  override fun toString(): String = "${clipLink?.id}(${clipLink?.displayTitle})"
}
