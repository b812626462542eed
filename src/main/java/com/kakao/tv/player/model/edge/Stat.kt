/*
 * Parcelable JSON model holding a URL, a list of event names and an integer interval, all
 * required.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Stat(
    var url: String,
    var event: List<String>,
    var interval: Int
) : Parcelable
