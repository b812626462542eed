/*
 * Holds a maintenance notice decoded from the JSON keys maintenance, message, time and url;
 * missing keys default to false or empty strings.
 */
package com.kakao.rocket.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Maintenance(
    @SerialName("maintenance")
    val isMaintenance: Boolean = false,
    @SerialName("message")
    val message: String = "",
    @SerialName("time")
    val time: String = "",
    @SerialName("url")
    val url: String = ""
) : Parcelable
