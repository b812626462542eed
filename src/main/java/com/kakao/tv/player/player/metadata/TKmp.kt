/*
 * Pairs a Dar width and height with a Long pts value, parcelable and Moshi-serializable.
 */
package com.kakao.tv.player.player.metadata

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class TKmp(
    val dar: Dar,
    val pts: Long
) : Parcelable
