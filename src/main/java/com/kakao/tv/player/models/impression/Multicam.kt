/*
 * Data holder for a multicam list; every field defaults to null or false.
 */
package com.kakao.tv.player.models.impression

import androidx.annotation.Keep

@Keep
data class Multicam(
        val list: List<MulticamLiveLink>? = null,
        val hasMore: Boolean = false,
        val extra: Extra? = null
)
