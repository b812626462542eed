/*
 * Holds a token response, with every JSON field optional, for Moshi JSON reading and Android
 * parceling.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.net.HttpCookie

@Parcelize
@JsonClass(generateAdapter = true)
data class NewTokens(
    val id: String? = null,
    val status: String? = null,
    @Json(name = "tokens")
    val tokens: List<Token>? = null,
) : Parcelable {
    /**
     * Set only in code: neither the parcel nor the JSON adapter carries it, so it comes back empty
     * after either round trip.
     */
    @IgnoredOnParcel
    @Transient
    var cookies: List<HttpCookie> = emptyList()
}
