package com.kakao.tv.player.model

import com.squareup.moshi.JsonClass

/**
 * DRM Info
 *
 * @property token 재생을 위해 필요한 토큰
 * @property licenseUrl 라이선스 요청 페이지
 */
@JsonClass(generateAdapter = true)
data class DrmInfo(
        val token: String?,
        val licenseUrl: String? = null,
        val provider: String? = "kakaotv"
)
