package com.kakao.shortform.data.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * id and tid are required; token may be absent or null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Token(
    val id: String,
    val tid: String,
    val token: String?
) : Parcelable
