/*
 * Holds a landing target (channel list, dashboard or refresh) with optional profile and space ids,
 * read from snake_case JSON keys and passed between Android components as a Parcelable.
 */
package com.kakao.rocket.feature.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FinishCallback(
        val landing: Landing,
        @SerialName("profile_id") val profileId: String? = null,
        @SerialName("space_id") val spaceId: String? = null
) : Parcelable {

    /**
     * JSON must carry the lowercase serial names such as "channel_list", not the Kotlin constant
     * names.
     */
    @Serializable
    enum class Landing {
        @SerialName("channel_list")
        ChannelList,

        @SerialName("dashboard")
        DashBoard,

        @SerialName("refresh")
        Refresh
    }

}
