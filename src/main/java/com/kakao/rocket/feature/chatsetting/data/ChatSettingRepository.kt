package com.kakao.rocket.feature.chatsetting.data

import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.v4.Error

/**
 * True only when HTTP 400 comes with the incomplete-data API code.
 */
internal fun isConsultIncompleteData(error: Error): Boolean =
    error.httpErrorCode == 400 &&
        error.code == ApiCode.PROFILE_CONSULT_INCOMPLETE_DATA.code
