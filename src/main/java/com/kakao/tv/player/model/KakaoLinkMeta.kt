/*
 * Holds a template id and its string arguments; parcelable and JSON-bound via Moshi.
 */
package com.kakao.tv.player.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class KakaoLinkMeta(val templateId: String,
                    val templateArgs: Map<String, String>) : Parcelable
