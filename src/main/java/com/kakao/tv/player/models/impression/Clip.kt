package com.kakao.tv.player.models.impression

import android.os.Parcelable
import androidx.annotation.Keep
import com.kakao.tv.player.models.Output
import com.kakao.tv.player.models.enums.AgeType
import com.kakao.tv.player.models.enums.ClipStatus
import kotlinx.parcelize.Parcelize

/**
 * A clip of the older model generation, with the fields ClipLinkResult and BaseVideoUtils read.
 */
@Keep
@Parcelize
data class Clip(
    val id: Long = 0L,
    val duration: Long = 0L,
    val thumbnailUrl: String? = null,
    val coverThumbnailUrl: String? = null,
    val status: ClipStatus? = null,
    val ageLimit: AgeType? = null,
    val playCount: Long = 0L,
    val commentCount: Long = 0L,
    val wasLive: Boolean = false,
    val createTime: String? = null,
    val isVertical: Boolean = false,
    val clipChapterThumbnailList: List<ClipChapterThumnail>? = null,
    val videoOutputList: List<Output>? = null
) : Parcelable
