package com.kakao.tv.player.models.klimt

import androidx.annotation.Keep

import com.kakao.tv.player.models.enums.VideoType
import com.kakao.tv.player.models.impression.Channel
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe

import java.util.HashMap

@Keep
interface BaseVideo {
    val title: String

    val thumbnailUrl: String

    val coverThumbnailUrl: String

    val videoUrl: String?

    val seekUrl: String?

    val pct: Pct?

    val channel: Channel?

    val videoType: VideoType

    val qoe: Qoe?

    val pvt: Pvt?

    val rawData: RawData?

    val channelId: Long

    val uuid: String?

    val tid: String?

    var playingInfo: PlayingInfo?

    val linkId: Long

    /**
     * Headers given here are expected to show up in the map returned by getHttpHeaders.
     */
    fun addHttpHeaders(headers: Map<String, String>)

    /**
     * Returns a HashMap, so implementations must supply that concrete type.
     */
    val httpHeaders: HashMap<String, String>

    val canMulticam: Boolean
}
