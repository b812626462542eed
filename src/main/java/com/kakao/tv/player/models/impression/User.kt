/*
 * Mutable user data holder; ids default to 0 and the other fields to null, so callers must handle
 * absent values.
 */
package com.kakao.tv.player.models.impression

import androidx.annotation.Keep

import com.kakao.tv.player.models.enums.PDLevel

@Keep
data class User(
        var id: Long = 0,
        var name: String? = null,
        var defaultChannelId: Long = 0,
        var pdLevel: PDLevel? = null,
        var createTime: String? = null,
        var updateTime: String? = null
)
