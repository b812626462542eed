/*
 * Models the result of a SIS data response for a clip or live screen. The video, channel and
 * `_links` blocks are required. The view type, advertisement, message and login details may be
 * absent. Each nested type is a Moshi `@JsonClass`, so its generated adapter decodes it.
 */
package com.kakao.tv.sis.domain.model

import com.kakao.tv.player.model.VideoMeta
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only video, channel and `_links` are non-null types, so decoding fails when any of them is
 * missing. Every other property is left null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class SisDataResult(
        val viewType: ViewType?,
        val video: VideoMeta,
        val channel: SisChannel,
        val advertisement: AdInfo?,
        val message: Message?,
        val loginInfo: LoginInfo?,
        val _links: Links
) {

    enum class ViewType {
        /**
         * 클립 재생 화면
         */
        CLIP_DETAIL,
        /**
         * 실시간 재생 화면
         */
        LIVE_DETAIL
    }

    @JsonClass(generateAdapter = true)
    data class AdInfo(
            val adUnitID: String?,
            val isVisible: Boolean?,
            val adChannel: String?,
            val adCp: String?
    )

    @JsonClass(generateAdapter = true)
    data class Links(
            val mainPlaylist: String?,
            val videoRecommend: String?,
            val subPlaylist: String?
    )

    @JsonClass(generateAdapter = true)
    data class LoginInfo(
            val isLogin: Boolean?,
            val isTalkUser: Boolean?
    )

    @JsonClass(generateAdapter = true)
    class Message(
            @Json(name = "comment.placeholder")
            val commentPlaceHolder: String?,
            @Json(name = "alarm.notice")
            val alarmNotice: String?
    )

}
