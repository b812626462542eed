package com.kakao.adfit.ads

import com.kakao.adfit.a.AdErrorOptions
import com.kakao.adfit.common.volley.VolleyError

/**
 * 광고 응답 결과 파싱 중 발생한 에러
 */
internal class AdParseError(
    private val error: AdError,
    message: String,
    val options: AdErrorOptions? = null
) : VolleyError(message) {
    /**
     * Only the numeric code of the wrapped error is exposed; the AdError itself stays private.
     */
    val errorCode = error.errorCode
}
