/*
 * Converts values between the media3 player library and this player's own types. It reads a media
 * id from a PlaybackItem and pulls Parcelables out of a Bundle on both sides of API 33. E2K turns
 * media3 error codes, formats and video sizes into this player's types, and K2E turns a
 * PlayerError back into a media3 error code. The two error tables list the same 34 pairs, so any
 * listed error or code survives a round trip unchanged. Nothing here holds state, so the calls may
 * be made in any order.
 */
package com.kakao.kampplayer.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize as MediaVideoSize
import com.kakao.kampplayer.common.MediaFormat
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.player.error.DecoderError
import com.kakao.kampplayer.player.error.DefaultError
import com.kakao.kampplayer.player.error.DrmError
import com.kakao.kampplayer.player.error.IoError
import com.kakao.kampplayer.player.error.ParseError
import com.kakao.kampplayer.player.error.PlayerError
import com.kakao.kampplayer.player.error.TrackError

/**
 * Holds only stateless helpers. Its members are reached through imports or the nested E2K and K2E
 * objects.
 */
internal object TypeUtil {
    /**
     * Uses the item's own mediaId when it is set. It is treated as unset when it equals the
     * "UNKNOWN" marker or is blank. Only then is an id recovered from the uri, and if nothing
     * matches, "UNKNOWN" is returned.
     */
    internal fun PlaybackItem.getOrParseMediaId(): String {
        if (mediaId != "UNKNOWN" && mediaId.isNotBlank()) {
            return mediaId
        }

        // Fall back to the path segment that follows "live" or "vod" in the uri
        var mediaId = "UNKNOWN"
        // Splitting on "/" keeps empty pieces. For "a/vod/123/index.m3u8" the segments are ["a",
        // "vod", "123", "index.m3u8"], and "vod" at index 1 yields "123".
        val segments = uri.toString().split("/")
        // The loop never stops early, so the last match wins. For "x/live/1/vod/2" the result is
        // "2", not "1".
        segments.forEachIndexed { i: Int, s: String ->
            if ((s == "live" || s == "vod") && i + 1 < segments.size) {
                mediaId = segments[i + 1]
            }
        }

        return mediaId
    }

    /**
     * On API 33 and later, this calls the typed getParcelable overload. Earlier releases only have
     * the untyped call, so its result is cast with as?, and a value of another type comes back as
     * null instead of throwing.
     */
    inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelable(key) as? T?
    }

    /**
     * Applies the same API-level split as parcelable, but for a list stored under the key.
     */
    inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String): ArrayList<T>? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayList<T>(key)
    }

    object E2K {
        /**
         * Maps each media3 error code to the matching PlayerError object. DefaultError.Unspecified
         * serves two cases: ERROR_CODE_UNSPECIFIED itself and any code not listed here. So callers
         * cannot tell an unknown code from an explicit unspecified one.
         */
        fun errorOf(exception: PlaybackException): PlayerError {
            return when (exception.errorCode) {
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> DefaultError.BehindLiveWindow
                PlaybackException.ERROR_CODE_DECODING_FAILED -> DecoderError.DecodingFailed
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> DecoderError.DecodingFormatUnsupported
                PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES -> DecoderError.DecodingFormatExceedsCapabilities
                PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> DecoderError.DecoderInitFailed
                PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED -> DecoderError.DecoderQueryFailed
                PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> DrmError.DrmContentError
                PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED -> DrmError.DrmDeviceRevoked
                PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> DrmError.DrmDisallowedOperation
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> DrmError.DrmLicenseAcquisitionFailed
                PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> DrmError.DrmLicenseExpired
                PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> DrmError.DrmProvisioningFailed
                PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED -> DrmError.DrmSchemeUnsupported
                PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> DrmError.DrmSystemError
                PlaybackException.ERROR_CODE_DRM_UNSPECIFIED -> DrmError.DrmUnspecified
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> IoError.IoBadHttpStatus
                PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED -> IoError.IoCleartextNotPermitted
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> IoError.IoFileNotFound
                PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> IoError.IoInvalidHttpContentType
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> IoError.IoNetworkConnectionFailed
                PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> IoError.IoNetworkConnectionTimeout
                PlaybackException.ERROR_CODE_IO_NO_PERMISSION -> IoError.IoNoPermission
                PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE -> IoError.IoReadPositionOutOfRange
                PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> IoError.IoUnspecified
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED -> ParseError.ParsingContainerMalformed
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> ParseError.ParsingContainerUnsupported
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> ParseError.ParsingManifestMalformed
                PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> ParseError.ParsingManifestUnsupported
                PlaybackException.ERROR_CODE_REMOTE_ERROR -> DefaultError.RemoteError
                PlaybackException.ERROR_CODE_TIMEOUT -> DefaultError.TimeOut
                PlaybackException.ERROR_CODE_UNSPECIFIED -> DefaultError.Unspecified
                PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED -> TrackError.AudioTrackInitFailed
                PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> TrackError.AudioTrackWriteFailed
                PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> DefaultError.FailedRuntimeCheck
                else -> DefaultError.Unspecified
            }
        }

        /**
         * Wraps the media3 Format directly in MediaFormat, with no field conversion done here.
         */
        fun mediaFormatOf(format: Format): MediaFormat = MediaFormat(format)

        // 1: audio, 2: video, -1: unknown
        fun typeOf(format: Format): Int = when {
            // The MIME type is checked first, and the shape of the format is only a fallback.
            // Media3 uses -1 for unset fields, so the > 0 tests below only pass for real values.
            MimeTypes.isAudio(format.sampleMimeType) -> 1
            MimeTypes.isVideo(format.sampleMimeType) -> 2
            // Dimensions are tested before audio fields. A format with no recognised MIME type,
            // width 1280 and channelCount 2 is therefore classed as video (2).
            format.width > 0 || format.height > 0 -> 2
            // This is reached only when no MIME type matched and no dimension is set. For example,
            // sampleRate 44100 alone gives 1.
            format.channelCount > 0 || format.sampleRate > 0 -> 1
            else -> -1
        }

        /**
         * Copies width, height and the pixel aspect ratio one-to-one into the player's VideoSize.
         */
        fun videoSizeOf(size: MediaVideoSize): VideoSize {
            return VideoSize(size.width, size.height, size.pixelWidthHeightRatio)
        }
    }

    object K2E {
        /**
         * This is the inverse of E2K.errorOf, with the same pairs in the same order. A change to
         * one table needs the matching change in the other, or round trips stop matching. Any
         * PlayerError not listed falls back to ERROR_CODE_UNSPECIFIED.
         */
        fun errorOf(error: PlayerError): Int = when (error) {
            DefaultError.BehindLiveWindow -> PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
            DecoderError.DecodingFailed -> PlaybackException.ERROR_CODE_DECODING_FAILED
            DecoderError.DecodingFormatUnsupported -> PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED
            DecoderError.DecodingFormatExceedsCapabilities -> PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
            DecoderError.DecoderInitFailed -> PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
            DecoderError.DecoderQueryFailed -> PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED
            DrmError.DrmContentError -> PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR
            DrmError.DrmDeviceRevoked -> PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED
            DrmError.DrmDisallowedOperation -> PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION
            DrmError.DrmLicenseAcquisitionFailed -> PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED
            DrmError.DrmLicenseExpired -> PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
            DrmError.DrmProvisioningFailed -> PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED
            DrmError.DrmSchemeUnsupported -> PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED
            DrmError.DrmSystemError -> PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR
            DrmError.DrmUnspecified -> PlaybackException.ERROR_CODE_DRM_UNSPECIFIED
            IoError.IoBadHttpStatus -> PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
            IoError.IoCleartextNotPermitted -> PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED
            IoError.IoFileNotFound -> PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
            IoError.IoInvalidHttpContentType -> PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE
            IoError.IoNetworkConnectionFailed -> PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
            IoError.IoNetworkConnectionTimeout -> PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT
            IoError.IoNoPermission -> PlaybackException.ERROR_CODE_IO_NO_PERMISSION
            IoError.IoReadPositionOutOfRange -> PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE
            IoError.IoUnspecified -> PlaybackException.ERROR_CODE_IO_UNSPECIFIED
            ParseError.ParsingContainerMalformed -> PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED
            ParseError.ParsingContainerUnsupported -> PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
            ParseError.ParsingManifestMalformed -> PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
            ParseError.ParsingManifestUnsupported -> PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
            DefaultError.RemoteError -> PlaybackException.ERROR_CODE_REMOTE_ERROR
            DefaultError.TimeOut -> PlaybackException.ERROR_CODE_TIMEOUT
            DefaultError.Unspecified -> PlaybackException.ERROR_CODE_UNSPECIFIED
            TrackError.AudioTrackInitFailed -> PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED
            TrackError.AudioTrackWriteFailed -> PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED
            DefaultError.FailedRuntimeCheck -> PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK
            else -> PlaybackException.ERROR_CODE_UNSPECIFIED
        }
    }
}
