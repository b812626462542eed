/*
 * A Parcelable wrapper for a single non-null url string that JSON may omit.
 */
package com.kakao.tv.player.model.katz

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class KatzActionRequest(val url: String = "") : Parcelable
