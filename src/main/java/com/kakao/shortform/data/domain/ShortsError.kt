/*
 * Error payload that is Moshi-serializable and Parcelable; message is its only non-null field, and
 * every other field may be null.
 */
package com.kakao.shortform.data.domain

import android.os.Parcelable
import com.kakao.tv.player.model.AdditionalInfo
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShortsError(
    val code: String?,
    val message: String,
    val detail: String?,
    val reference: String?,
    val additionalInfo: AdditionalInfo?
) : Parcelable
