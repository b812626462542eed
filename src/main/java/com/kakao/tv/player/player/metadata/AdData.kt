/*
 * Holds one ad entry: a type, an id, a Long duration and a nested Data, stored as a parcelable
 * value that Moshi can convert to and from JSON.
 */
package com.kakao.tv.player.player.metadata

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AdData(
    val type: String,
    val id: String,
    val duration: Long,
    val data: Data
) : Parcelable
