/*
 * Models a response carrying an optional template_msg JSON element, kept as a raw Gson tree.
 */
package com.kakao.tv.player.models.kakaoLink

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class KakaoLinkResponse(
    @SerializedName("template_msg") val templateMsg: JsonElement? = null
)
