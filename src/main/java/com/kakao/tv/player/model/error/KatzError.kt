/*
 * Moshi-parsed error model where message is required and needCheck is mutable and defaults to
 * false.
 */
package com.kakao.tv.player.model.error

import com.kakao.tv.player.model.AdditionalInfo
import com.kakao.tv.player.model.katz.KatzActionRequest
import com.kakao.tv.player.model.katz.KatzWS
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KatzError(
    val code: String?,
    val message: String,
    val displayMessage: String?,
    val checkUrl: String?,
    val additionalInfo: AdditionalInfo?,
    val metaUrl: String?,
    var needCheck: Boolean = false,
    var actionReq: KatzActionRequest?,
    val ws: KatzWS?
) {
    /**
     * Prefers checkUrl and falls back to additionalInfo's url, giving null when both are absent.
     */
    fun getCheckUrlForPlayer() = checkUrl ?: additionalInfo?.url
}
