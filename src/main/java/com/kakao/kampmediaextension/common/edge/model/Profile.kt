/*
 * Describes one encoding profile of the media. Every field is nullable, so absent JSON keys stay
 * null, and the filesize key fills fileSize.
 */
package com.kakao.kampmediaextension.common.edge.model

import com.google.gson.annotations.SerializedName

data class Profile(
    var name: String? = null,
    var tag: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var fps: Double? = null,
    var videoBps: Long? = null,
    var audioBps: Long? = null,
    var duration: Double? = null,
    @SerializedName("filesize")
    var fileSize: Long? = null
)
