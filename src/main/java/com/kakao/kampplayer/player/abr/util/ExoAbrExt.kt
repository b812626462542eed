/*
 * Classifies media3 chunks, request specs and URIs as video, audio or init segments, and offers a
 * bounded delay. Chunks are judged by data type and sample MIME type. URIs are judged by regex
 * search or "v_"/"a_" substrings, and init segments by a case-insensitive "init".
 */
package com.kakao.kampplayer.player.abr.util

import androidx.media3.datasource.DataSpec
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.source.chunk.Chunk
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import java.util.regex.Pattern
import kotlin.coroutines.cancellation.CancellationException

object ExoAbrExt {

    /**
     * These use find(), so a match anywhere in the URI string counts.
     */
    private val VIDEO_URI_PATTERN: Pattern = Pattern.compile("v[0-9]+_v[0-9]+/v[0-9]+")
    private val AUDIO_URI_PATTERN: Pattern = Pattern.compile("a[0-9]+_a[0-9]+/a[0-9]+")

    fun Chunk.isVideo(): Boolean =
        type == C.DATA_TYPE_MEDIA && MimeTypes.isVideo(trackFormat.sampleMimeType)

    /**
     * A video spec must be non-init, match the video URI test and end in ".m4s".
     */
    fun DataSpec.isVideo(): Boolean =
        !isInitSegment() && isVideoUri(uri) && uri.toString().endsWith(".m4s")

    fun Chunk.isAudio(): Boolean {
        return type == C.DATA_TYPE_MEDIA && MimeTypes.isAudio(trackFormat.sampleMimeType)
    }

    fun isAudioUri(uri: Uri): Boolean {
        val uriString = uri.toString()
        return AUDIO_URI_PATTERN.matcher(uriString).find() || uriString.contains("a_")
    }

    fun DataSpec.isInitSegment(): Boolean {
        val uriString = uri.toString()
        return uriString.contains("init", ignoreCase = true)
    }

    fun isMediaUri(uri: Uri): Boolean = isVideoUri(uri) || isAudioUri(uri)

    fun isVideoUri(uri: Uri): Boolean {
        val uriString = uri.toString()
        return VIDEO_URI_PATTERN.matcher(uriString).find() || uriString.contains("v_")
    }

    suspend fun waitSuspend(delayMs: Long) {
        try {
            // The timeout is twice the delay, so the delay normally ends first.
            withTimeout(delayMs*2) {
                delay(delayMs)
            }
        } catch (e: Exception) {
            // Timeout and other failures are ignored; cancellation of the caller is passed on
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
        }
    }
}
