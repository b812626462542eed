package com.kakao.tv.player.models.impression

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A clip link of the older model generation: the link's ids and title with its channel and clip
 * (what ClipLinkResult and BaseVideoUtils read).
 */
@Keep
@Parcelize
data class ClipLink(
    val id: Long = 0L,
    val channelId: Long = 0L,
    val clipId: Long = 0L,
    val displayTitle: String? = null,
    val channel: Channel? = null,
    val clip: Clip? = null
) : Parcelable
