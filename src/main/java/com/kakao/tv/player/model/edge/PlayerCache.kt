/*
 * Holds two per-platform flags, both false when absent, for Moshi JSON reading and Android
 * parceling.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlayerCache(
    @Json(name = "android_player")
    val androidPlayer: Boolean = false,
    @Json(name = "ios_player")
    val iosPlayer: Boolean = false
) : Parcelable
