package com.kakao.tv.player.models.klimt

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.kakao.tv.player.models.VideoLocation
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe

@Keep
interface RawData {
    /**
     * Gson JsonElement may hold any JSON type, not only an object.
     */
    var vmapJsonObject: JsonElement?

    var videoLocation: VideoLocation?

    val seekUrl: String?

    val skipOnErrorOfAdApi: Boolean
    val skipOnErrorOfAdContents: Boolean

    val qoe: Qoe?

    val pvt: Pvt?
}
