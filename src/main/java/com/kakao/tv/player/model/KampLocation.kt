package com.kakao.tv.player.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * KAMP Location.
 *
 * @property vid vid
 * @property token token
 */
@Parcelize
@JsonClass(generateAdapter = true)
class KampLocation(
        @Json(name = "id") val vid: String,
        val token: String?
) : Parcelable
