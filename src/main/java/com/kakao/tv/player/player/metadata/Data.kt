/*
 * Holds an id, a tracking string and two Long values that map to the snake_case JSON keys
 * elapsed_ms and duration_ms.
 */
package com.kakao.tv.player.player.metadata

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Data(
    val id: String,
    @Json(name = "elapsed_ms") val elapsedMs: Long,
    @Json(name = "duration_ms") val durationMs: Long,
    val tracking: String
) : Parcelable
