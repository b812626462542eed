package com.kakao.tv.player.model.error

import com.kakao.tv.player.model.AdditionalInfo
import com.squareup.moshi.JsonClass

/**
 * {
 *   "code": "",
 *   "message": "",
 *   "detail": "",
 *   "reference": "",
 *   "additionalInfo": {}
 * }
 */
@JsonClass(generateAdapter = true)
data class KlimtError(
    val code: String?,
    val message: String,
    val detail: String?,
    val reference: String?,
    val additionalInfo: AdditionalInfo?
) {

    /**
     * alias
     */
    val checkUrlForPlayer: String?
        get() = additionalInfo?.url

}
