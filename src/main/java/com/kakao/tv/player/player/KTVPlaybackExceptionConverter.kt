package com.kakao.tv.player.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.player.utils.NetworkUtils

import java.net.SocketTimeoutException

class KTVPlaybackExceptionConverter {

    enum class Type {
        NETWORK,        // 1. 네트워크 없음

        TIMEOUT,        // 2. Socket Timeout 발생시

        VIDEO_NOT_FOUND,// 3. Media Not found 404 (404 발생시)

        RESPONSE_4XX,   // 4. Http Response Code 4XX (404 제외) 발생시.

        INVALID_URL,    // 5. Media Url 이 invalid 한 경우.

        INVALID_SOURCE, // 6. Invalid Source MediaSource

        UNKNOWN,        // 7. 그외 모든 에러 발생시.

    }

    /**
     * Order matters: with no network every error maps to NETWORK, whatever its type. Non-source
     * ExoPlaybackExceptions and other unmatched errors fall through to UNKNOWN.
     */
    fun convert(e: Throwable): Type {

        // 1. 네트워크 연결 끊긴 경우.
        if (NetworkUtils.isError(KakaoTVSDK.applicationContext)) {
            return Type.NETWORK
        }

        // 2. Socket TimeOut
        if (e is SocketTimeoutException) {
            return Type.TIMEOUT
        }

        if (e is ExoPlaybackException) {
            // 3. Source 에러의 경우에만 처리한다.
            if (e.type == ExoPlaybackException.TYPE_SOURCE) {

                // InvalidResponseCodeException is a subclass of HttpDataSourceException, so it
                // must be tested first. Otherwise every response-code error would become
                // INVALID_URL.
                if (e.sourceException is HttpDataSource.InvalidResponseCodeException) {
                    // 4.Http Response Code가 있는 경우.
                    val baseMessage = e.sourceException.message ?: ""

                    //3.1 Media Not Found (404) video not found 처리.
                    if (baseMessage.contains("404")) {
                        // Tested before the 4xx regex, which would also match "404".
                        return Type.VIDEO_NOT_FOUND
                    }

                    //4.1 Http Response Code 4XX의 경우.
                    val regex = "4[\\d]{2}".toRegex()
                    // Matches any "4" plus two digits anywhere in the message, e.g. "Response
                    // code: 403". Codes like 500 fall through to UNKNOWN.
                    if (regex.containsMatchIn(baseMessage)) {
                        return Type.RESPONSE_4XX
                    }

                } else if (e.sourceException is HttpDataSource.HttpDataSourceException) {
                    // 5. Media Url 이 invalid 한 경우.
                    return Type.INVALID_URL
                } else {
                    // 6. Invalid Source MediaSource
                    return Type.INVALID_SOURCE
                }
            }
        }

        // 7. 그외 모든 에러 발생시.
        return Type.UNKNOWN
    }
}
