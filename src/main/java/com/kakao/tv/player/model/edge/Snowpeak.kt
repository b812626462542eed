/*
 * Parcelable JSON models: Snowpeak groups six optional stat sections and a Cdnp holder for one CDN
 * string. Every property defaults to null, so a missing JSON key leaves that property null.
 */
package com.kakao.tv.player.model.edge

import android.os.Parcelable
import com.kakao.tv.player.model.stat.Abr
import com.kakao.tv.player.model.stat.Pct
import com.kakao.tv.player.model.stat.Pit
import com.kakao.tv.player.model.stat.Pvt
import com.kakao.tv.player.model.stat.Qoe
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Snowpeak(
    var cdnp: Cdnp? = null,
    var pct: Pct? = null,
    var pit: Pit? = null,
    var pvt: Pvt? = null,
    var qoe: Qoe? = null,
    var abr: Abr? = null
) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Cdnp(
        @Json(name = "CDN")
        var cdn: String? = null
    ) : Parcelable
}
