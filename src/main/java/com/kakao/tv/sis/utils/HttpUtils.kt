package com.kakao.tv.sis.utils

import com.kakao.tv.player.KakaoTVSDK

/**
 * Headers of the viewers' own requests: the user's auth token when there is one (never sent blank).
 */
internal val sisHttpHeaders: Map<String, String>
    get() {
        val headers = hashMapOf<String, String>()
        val authToken = KakaoTVSDK.authToken
        if (!authToken.isNullOrEmpty()) {
            headers["Authorization"] = authToken
        }
        return headers
    }
