/*
 * Holds one optional url, parcelable and read or written as JSON through Moshi.
 */
package com.kakao.tv.player.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AdditionalInfo(
        val url: String? = null
) : Parcelable
