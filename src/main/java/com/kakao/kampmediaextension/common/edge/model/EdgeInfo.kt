/*
 * Holds the edge response that Gson fills from JSON, with snake_case keys mapped through
 * SerializedName. Gson skips the Transient fields, so cookies and the cached stream grouping are
 * set or built after parsing.
 */
package com.kakao.kampmediaextension.common.edge.model

import com.google.gson.annotations.SerializedName
import com.kakao.kampmediaextension.common.MediaProtocol
import java.net.HttpCookie

data class EdgeInfo(
    var uniqId: String? = null,
    var vid: String? = null,
    var thumbnail: String? = null,
    var profiles: List<Profile>? = null,
    var streams: List<Stream>? = null,
    var message: String? = null,
    var status: String? = null,
    var seeking: Seeking? = null,
    @SerializedName("is_drm")
    var isDrm: Boolean = false,
    var drm: Drm? = null,
    @SerializedName("refresh_token")
    var refreshToken: String? = null,
    @SerializedName("encoding_base_time")
    var encodingBaseTime: Long? = null,
    @SerializedName("ontime")
    var onTime: Long? = null,
    @SerializedName("stat")
    var stat: Stat? = null
) {
    @Transient
    var cookies: List<HttpCookie> = listOf()

    // 스트림을 프로토콜별로 묶은 Map 을 처음 접근할 때 만든다.
    @Transient
    private lateinit var _streamMap: Map<MediaProtocol, List<Stream>>

    val streamMap: Map<MediaProtocol, List<Stream>>
        get() {
            // The map is built once, on the first read, and then kept, so replacing streams later
            // leaves the returned map unchanged; null streams give an empty map.
            if (!::_streamMap.isInitialized) {
                _streamMap = streams?.groupBy { it.protocol } ?: emptyMap()
            }

            return _streamMap
        }
}
