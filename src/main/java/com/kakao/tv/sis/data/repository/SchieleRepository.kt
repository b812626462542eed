package com.kakao.tv.sis.data.repository

import com.kakao.tv.player.model.PlaylistGroup
import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.sis.bridge.viewer.SisQuery
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.domain.model.TalkChannelSub

/**
 * Declares the data operations of the viewer: setting query parameters, loading video metadata,
 * playlist groups and sis data, changing like counts, and managing a talk channel and its alarm
 * subscription. Every operation except setQueries suspends.
 */
interface SchieleRepository {

    fun setQueries(queries: SisQuery)

    suspend fun loadVideoMeta(url: String): VideoMeta

    suspend fun loadPlaylistGroup(url: String): PlaylistGroup

    suspend fun loadSisData(
        videoRequest: VideoRequest,
        playListSize: Int,
        clipLinkSize: Int,
        service: String?,
        section: String?
    ): SisDataResult

    /**
     * This overload takes a link id and VideoType instead of a full VideoRequest, with the same
     * list sizes, service and section.
     */
    suspend fun loadSisData(
        linkId: String,
        type: VideoType,
        queryValue: String?,
        cpId: String?,
        playListSize: Int,
        clipLinkSize: Int,
        service: String?,
        section: String?
    ): SisDataResult

    suspend fun increaseLikeCount(url: String): Boolean

    suspend fun decreaseLikeCount(url: String): Boolean

    suspend fun addKakaoTalkChannel(url: String)

    /**
     * The result is nullable, so callers must handle a missing subscription.
     */
    suspend fun getChannelAlarmSubscribe(url: String): TalkChannelSub?

    suspend fun deleteChannelAlarm(url: String): Boolean

    suspend fun postChannelAlarm(url: String): Boolean

}
