/*
 * Bridges a Media3 player and this library's own types. Extension functions read track and
 * renderer information from a Player or ExoPlayer, push playback limits back through
 * track-selection parameters, and attach or detach video views. Others convert Media3 cues, track
 * groups and media items into library objects. Functions that change selection rebuild either the
 * player's trackSelectionParameters or, when the track selector is a DefaultTrackSelector, its
 * parameters. Each such call copies the current parameters and overrides one setting, so settings
 * from earlier calls are kept. Renderer toggles look up their renderer index again on every call
 * instead of caching it.
 */
package com.kakao.kampplayer.util

import android.net.Uri
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.kakao.kampplayer.common.MediaFormat
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.track.MediaTrack

object ExoPlayerExt {
    /** player 의 text track 들에서 자막 언어 목록 추출 */
    fun Player.getSubtitleList(): List<String> =
        buildSet<String> {
            // Languages are collected into a set, so a language shared by several text tracks
            // appears once, in first-seen order, and tracks with a null or empty language are
            // skipped; tracks tagged ko, ko, en and untagged give [ko, en].
            currentTracks.groups.filter {it.type == C.TRACK_TYPE_TEXT}
                .forEach { textTrackGroup ->
                    for (index in 0 until textTrackGroup.length) {
                        val format = textTrackGroup.getTrackFormat(index)
                        if (format.language.orEmpty().isNotEmpty()) add(format.language.orEmpty())
                    }
                }
        }.toList()

    /** audio track 과 연동된 rendererIndex 를 반환 */
    fun ExoPlayer.getAudioRendererIndex(): Int = (0 until this.rendererCount).firstOrNull { getRendererType(it) == C.TRACK_TYPE_AUDIO } ?: -1

    /**
     * Like the audio and video lookups, returns the first renderer whose type matches, or -1 when
     * the player has no renderer of that type.
     */
    fun ExoPlayer.getSubtitleRendererIndex(): Int = (0 until this.rendererCount).firstOrNull { getRendererType(it) == C.TRACK_TYPE_TEXT } ?: -1

    /** video track 과 연동된 rendererIndex 를 반환 */
    fun ExoPlayer.getVideoRendererIndex(): Int = (0 until this.rendererCount).firstOrNull { getRendererType(it) == C.TRACK_TYPE_VIDEO } ?: -1

    /** mediaTrack 과 연동된 audio track 을 활용 */
    @UnstableApi
    fun Player.selectAudio(mediaTrack: MediaTrack?) {
        // Caps the audio bitrate at the track's bitrate rather than naming the track directly; a
        // null track or format removes the cap by using Int.MAX_VALUE.
        this.trackSelectionParameters =
            this.trackSelectionParameters
                .buildUpon()
                .setMaxAudioBitrate(mediaTrack?.mediaFormat?.bitrate ?: Int.MAX_VALUE)
                .build()
    }

    /** mediaTrack 과 연동된 video track 을 활용 */
    @UnstableApi
    fun Player.selectVideo(mediaTrack: MediaTrack?) {
        // Same capping approach as selectAudio, applied to width and height; a missing dimension
        // leaves that dimension uncapped.
        this.trackSelectionParameters =
            this.trackSelectionParameters
                .buildUpon()
                .setMaxVideoSize(
                    mediaTrack?.mediaFormat?.width ?: Int.MAX_VALUE,
                    mediaTrack?.mediaFormat?.height ?: Int.MAX_VALUE,
                ).build()
    }

    /** audio renderer 비활성화 */
    @UnstableApi
    fun ExoPlayer.setAudioRendererDisabled(disabled: Boolean) {
        // Returns without changing anything when the track selector is not a DefaultTrackSelector.
        val defaultSelector = trackSelector as? DefaultTrackSelector ?: return
        defaultSelector.parameters =
            defaultSelector
                .buildUponParameters()
                .setRendererDisabled(getAudioRendererIndex(), disabled)
                .build()
    }

    /** video 최대 크기 설정 */
    @UnstableApi
    fun Player.setMaxVideoSize(videoSize: VideoSize?) {
        trackSelectionParameters =
            trackSelectionParameters
                .buildUpon()
                .setMaxVideoSize(
                    videoSize?.width ?: Int.MAX_VALUE,
                    videoSize?.height ?: Int.MAX_VALUE,
                ).build()
    }

    /** text renderer 변경 */
    @UnstableApi
    fun ExoPlayer.setSubtitleLanguage(languageCode: String) {
        val defaultSelector = (trackSelector as? DefaultTrackSelector ?: return)
        // The literal "NONE" turns subtitles off by disabling the text renderer and clearing the
        // preferred text language to null; any other code, such as "en", re-enables the renderer
        // and prefers that language.
        val subtitleRendererDisabled = languageCode == "NONE"
        val selectedSubtitle = if (subtitleRendererDisabled) null else languageCode

        defaultSelector.parameters =
            defaultSelector
                .buildUponParameters()
                .setRendererDisabled(getSubtitleRendererIndex(), subtitleRendererDisabled)
                .setPreferredTextLanguage(selectedSubtitle)
                .build()
    }

    /** video renderer 비활성화 */
    @UnstableApi
    fun ExoPlayer.setVideoRendererDisabled(disabled: Boolean) {
        val defaultSelector = trackSelector as? DefaultTrackSelector ?: return
        defaultSelector.parameters =
            defaultSelector
                .buildUponParameters()
                .setRendererDisabled(getVideoRendererIndex(), disabled)
                .build()
    }

    /**
     * view 종류(SurfaceView / TextureView)에 맞춰 player 의 video surface 연결을 해제한다.
     */
    fun Player.clearView(view: View? = null) {
        // Views other than SurfaceView or TextureView, and null, are ignored here and in setView.
        when (view) {
            is SurfaceView -> this.clearVideoSurfaceView(view)
            is TextureView -> this.clearVideoTextureView(view)
            else -> {}
        }
    }

    /**
     * view 종류(SurfaceView / TextureView)에 맞춰 player 의 video surface 로 연결한다.
     */
    fun Player.setView(view: View? = null) {
        when (view) {
            is SurfaceView -> this.setVideoSurfaceView(view)
            is TextureView -> this.setVideoTextureView(view)
            else -> {}
        }
    }

    /**
     * Arguments are passed by position, so their order has to follow the parameter order of the
     * library's Cue constructor.
     */
    fun Cue.toKampCue(): com.kakao.kampplayer.player.text.Cue =
        com.kakao.kampplayer.player.text.Cue(
            text,
            textAlignment,
            multiRowAlignment,
            bitmap,
            line,
            lineType,
            lineAnchor,
            position,
            positionAnchor,
            textSizeType,
            textSize,
            size,
            bitmapHeight,
            windowColorSet,
            windowColor,
            verticalType,
            shearDegrees,
        )

    /**
     * Only the first group of the requested type is converted; the result is null when no group
     * has that type.
     */
    @UnstableApi
    fun Tracks.toMediaTrackGroups(trackType: Int): com.kakao.kampplayer.track.MediaTrackGroup? =
        groups
            .firstOrNull { it.mediaTrackGroup.type == trackType }
            ?.let { trackGroup ->
                val mediaTracks = buildList {
                    // Each MediaTrack keeps its index within the Media3 group from before sorting,
                    // so it still points to the right format after the list is reordered by
                    // bitrate, highest first; bitrates 800, 2000, 400 at indices 0, 1, 2 come out
                    // as indices 1, 0, 2.
                    for (index in 0 until trackGroup.mediaTrackGroup.length) {
                        val id = trackGroup.mediaTrackGroup.getFormat(index).id.orEmpty()
                        val mediaFormat = MediaFormat(trackGroup.mediaTrackGroup.getFormat(index))
                        add(com.kakao.kampplayer.track.MediaTrack(index, id, mediaFormat))
                    }
                }.sortedBy { it.mediaFormat.bitrate }.reversed()
                val adaptiveSupported = groups.firstOrNull { it.type == trackType }?.isAdaptiveSupported ?: false
                val groupId = trackGroup.mediaTrackGroup.id
                val length = mediaTracks.size
                // The group's type is derived from its first format only.
                val groupType = TypeUtil.E2K.typeOf(trackGroup.mediaTrackGroup.getFormat(0))
                com.kakao.kampplayer.track.MediaTrackGroup(groupId, 0, mediaTracks.toMutableList(), length, adaptiveSupported, groupType)
            }

    /**
     * The URI falls back to Uri.EMPTY when the item has no local configuration, title, artist and
     * artwork URI are turned into strings through templates, and live and clipping settings are
     * copied field by field.
     */
    @OptIn(UnstableApi::class)
    fun MediaItem.toPlaybackItem(): PlaybackItem =
        PlaybackItem
            .Builder(
                localConfiguration?.uri ?: Uri.EMPTY,
            ).metadata(
                PlaybackItem.Metadata(
                    title = "${mediaMetadata.title}",
                    subtitle = "${mediaMetadata.artist}",
                    thumbnailUri = "${mediaMetadata.artworkUri}",
                ),
            ).liveConfig(
                PlaybackItem.LiveConfig(
                    targetOffsetMs = liveConfiguration.targetOffsetMs,
                    minOffsetMs = liveConfiguration.minOffsetMs,
                    maxOffsetMs = liveConfiguration.maxOffsetMs,
                    minPlaybackSpeed = liveConfiguration.minPlaybackSpeed,
                    maxPlaybackSpeed = liveConfiguration.maxPlaybackSpeed,
                ),
            ).clippingConfig(
                PlaybackItem.ClippingConfig(
                    startPositionUs = clippingConfiguration.startPositionUs,
                    endPositionUs = clippingConfiguration.endPositionUs,
                    relativeToLiveWindow = clippingConfiguration.relativeToLiveWindow,
                    relativeToDefaultPosition = clippingConfiguration.relativeToDefaultPosition,
                    startsAtKeyFrame = clippingConfiguration.startsAtKeyFrame,
                ),
            ).build()

    @OptIn(UnstableApi::class)
    fun Collection<MediaItem>.toPlaybackItems(): List<PlaybackItem> = this.map { it.toPlaybackItem() }
}
