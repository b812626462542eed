package com.kakao.tv.player.models.impression

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * A chapter thumbnail of a clip (older model generation): its image and the second it marks.
 */
@Keep
@Parcelize
data class ClipChapterThumnail(
    val thumbnailUrl: String? = null,
    val timeInSec: Int = 0,
    val isDefault: Boolean = false
) : Parcelable
