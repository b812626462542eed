/*
 * Socket message kinds, serialized by Moshi under the same uppercase names.
 */
package com.kakao.tv.player.view

import com.squareup.moshi.Json

internal enum class SocketDataType {
    /** 구독 요청 */
    @Json(name = "SUBSCRIBE")
    SUBSCRIBE,

    /** 영상 갱신 */
    @Json(name = "VIDEO_REFRESH")
    VIDEO_REFRESH
}
