/*
 * Groups media tracks of one type, with bounds-checked lookup by position.
 */
package com.kakao.kampplayer.track

import androidx.annotation.Keep

import com.kakao.kampplayer.common.Const
import com.kakao.kampplayer.common.MediaFormat

@Keep
class MediaTrackGroup(
    var id: String = "",
    var index: Int = 0,
    var mediaTracks: List<MediaTrack>,
    var length: Int = mediaTracks.size,
    val adaptiveSupported: Boolean,
    @Const.TrackType var trackType: Int = -1,
) {
    /**
     * The check uses length, not the list size. With length 3, index 3 or -1 yields null.
     */
    fun formatAt(index: Int): MediaFormat? = if (index in 0 until length) mediaTracks[index].mediaFormat else null
    fun trackAt(index: Int): MediaTrack? = if (index in 0 until length) mediaTracks[index] else null
}
