/*
 * Holds a width and height pair that JSON stores under the short keys w and h.
 */
package com.kakao.tv.player.player.metadata

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Dar(
    @Json(name = "w") val width: Int,
    @Json(name = "h") val height: Int
) : Parcelable
