/*
 * Data holder for one multicam entry; only selected is var, so it alone can change after
 * construction.
 */
package com.kakao.tv.player.models.impression

import androidx.annotation.Keep

@Keep
data class MulticamLiveLink(
        val updateTime: String? = null,
        val liveLink: LiveLink? = null,
        val new: Boolean = false,
        val master: Boolean = false,
        val show: Boolean = false,
        var selected: Boolean = false
)
