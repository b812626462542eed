/*
 * Converts gateway MediaItemDTO records into the UI's UploadedVideoItem and VideoItem, turning
 * durations into clock strings and creation times into epoch millis. A missing vodDetail gives an
 * empty vid and preview and a zero duration, which is shown as "0:00".
 */
package com.kakao.rocket.video.model

import com.kakao.rocket.model.MediaItemDTO
import com.kakao.rocket.model.VodStatus
import com.kakao.rocket.ui.activity.UploadedVideoItem
import com.kakao.rocket.ui.activity.VideoItem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05". 125 seconds
 * drops the hour part and shows "2:05", and the minutes are not padded there.
 */
private fun formatDuration(durationSec: Int): String {
    val hours = durationSec / 3600
    val minutes = (durationSec % 3600) / 60
    val seconds = durationSec % 60
    return if (hours > 0) "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString()
        .padStart(2, '0')}"
    else "$minutes:${seconds.toString().padStart(2, '0')}"
}

// Tries an ISO instant first, then a local date-time in the system zone; 0 when neither parses
private fun parseToEpochMillis(dateTime: String): Long {
    return runCatching {
        Instant.parse(dateTime).toEpochMilli()
    }.recoverCatching {
        LocalDateTime.parse(dateTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
    }.getOrDefault(0L)
}

/**
 * uploadedDate is 0 when createdAt parses neither way, and isPrivate is true only for PRIVATE
 * status.
 */
fun MediaItemDTO.toUploadedVideoItem(): UploadedVideoItem {
    return UploadedVideoItem(
        id = id,
        title = title,
        thumbnailUri = thumbnailUrl,
        duration = formatDuration(vodDetail?.duration ?: 0),
        uploadedDate = parseToEpochMillis(createdAt),
        isPrivate = status == VodStatus.PRIVATE,
        vid = vodDetail?.vid ?: "",
        previewUrl = vodDetail?.preview ?: "",
        durationSec = vodDetail?.duration ?: 0
    )
}

fun MediaItemDTO.toVideoItem(): VideoItem {
    return VideoItem(
        id = id,
        vid = vodDetail?.vid ?: "",
        title = title,
        thumbnailUri = thumbnailUrl,
        previewUrl = vodDetail?.preview ?: "",
        durationSec = vodDetail?.duration ?: 0,
        duration = formatDuration(vodDetail?.duration ?: 0)
    )
}
