/*
 * Adapts a playlist-driven KampPlayer to the media3 Player interface by turning each public
 * command into an integer message code with an optional object and two int arguments, which
 * sendMessage hands straight to handleMessage on the calling thread. handleMessage does the shared
 * bookkeeping, such as listener lists, the playList mirror, track groups and retry count, and then
 * calls the abstract *Impl and *Internal methods that subclasses supply for the real playback
 * work. Playlist edits first go to a MediaItemUpdateHandler that a subclass may provide, and then
 * the same change is applied to playList. Player events are posted to the main looper before they
 * reach listeners, while errors are delivered on the thread that reports them. Most media3 queries
 * are answered from playList or from state the subclass keeps.
 */
package com.kakao.kampplayer.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Size
import androidx.media3.common.util.Util

import com.google.common.collect.ImmutableList
import com.kakao.kampplayer.common.Const
import com.kakao.kampplayer.player.domain.EventTime
import com.kakao.kampplayer.player.domain.VideoSize
import com.kakao.kampplayer.player.enums.VideoProfile
import com.kakao.kampplayer.player.enums.VideoRatioMode
import com.kakao.kampplayer.player.error.PlayerException
import com.kakao.kampplayer.player.event.DebugEvent
import com.kakao.kampplayer.player.event.PlayerEvent
import com.kakao.kampplayer.track.MediaTrack
import com.kakao.kampplayer.track.MediaTrackGroup
import com.kakao.kampplayer.util.ExoPlayerExt.toPlaybackItems
import com.kakao.kampplayer.util.KapsUtil

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.runBlocking

/**
 * Being sealed, every concrete player must be declared in this same package and module, so
 * handleMessage's calls into the abstract hooks reach only a known set of subclasses.
 */
sealed class BasePlayer(
    context: Context,
    initialPlayList: PlayList,
) : Player, KampPlayer {

    /**
     * Only the application context is kept, so the player holds no reference to a shorter-lived
     * component such as an Activity that created it.
     */
    final override val context: Context = context.applicationContext
    /**
     * Bound to the main looper, the same looper getApplicationLooper reports; onEvent posts
     * listener notifications through it, and release removes whatever is still queued.
     */
    protected val handler = Handler(this.context.mainLooper)

    override var playList = initialPlayList
        set(value) {
            // The update handler receives the new list before the backing field changes, so during
            // that call playList still returns the old list. With no current item, the start
            // position falls back to C.TIME_UNSET and resetPosition to true. The assignment sends
            // no message, so playback is not stopped or prepared again.
            mediaItemUpdateHandler?.handleUpdateMediaItems(
                MediaItemUpdateMessage(
                    type = MediaItemUpdateMessageType.SET,
                    mediaItems = value.map { it.toMediaItem() },
                    startPositionMs = value.current?.positionConfig?.startPositionMs ?: C.TIME_UNSET,
                    resetPosition = value.current?.positionConfig?.resetPosition ?: true,
                    fromIndex = value.currentIndex(),
                )
            )
            // The field is stored only after the handler call returns; if the handler throws, the
            // old playlist stays in place.
            field = value
        }

    /**
     * Copy-on-write lets the 1004 and 1005 fan-outs iterate while a callback adds or removes a
     * listener, without a ConcurrentModificationException; duplicates are rejected in 1001.
     */
    private val listeners: MutableList<KampPlayer.Listener> = CopyOnWriteArrayList()

    private val dbgListeners: MutableList<KampPlayer.DebugListener> = CopyOnWriteArrayList()

    /**
     * mediaTrackGroupOf searches this list by track type. It is cleared on every prepare (3001)
     * and on release (3005).
     */
    protected val trackGroups: MutableList<MediaTrackGroup> = CopyOnWriteArrayList()

    /**
     * Reset to 5 on every prepare (3001), so each newly prepared item starts with the full
     * allowance.
     */
    protected var retryCountForLoadError = 5

    /**
     * Listener registration runs synchronously through handleMessage on the caller's thread and is
     * not posted to the handler.
     */
    override fun addListener(listener: KampPlayer.Listener) {
        sendMessage(1001, listener)
    }

    override fun removeListener(listener: KampPlayer.Listener) {
        sendMessage(1002, listener)
    }

    override fun clearListeners() {
        sendMessage(1003)
    }

    override fun selectVideo(videoSize: VideoSize) {
        sendMessage(3011, videoSize)
    }

    override fun selectVideo(videoProfile: VideoProfile) {
        sendMessage(3012, videoProfile)
    }

    /**
     * The value is kept only when the subclass's setVideoRatioMode reports success; otherwise the
     * previous mode is still reported.
     */
    override var videoRatioMode: VideoRatioMode = VideoRatioMode.DAR
        set(value) {
            if (setVideoRatioMode(value)) {
                field = value
            }
        }

    abstract fun setVideoRatioMode(mode: VideoRatioMode): Boolean

    override fun seekTo(positionMs: Long) {
        sendMessage(3006, positionMs)
    }

    /**
     * The position travels as obj and the item index as arg1, which 3007 reads back with those
     * types.
     */
    final override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        sendMessage(3007, positionMs, mediaItemIndex)
    }

    final override fun getApplicationLooper(): Looper {
        return context.applicationContext.mainLooper
    }

    abstract override fun addListener(listener: Player.Listener)

    final override fun addMediaItem(mediaItem: MediaItem) {
        addMediaItem(C.INDEX_UNSET, mediaItem)
    }

    /**
     * C.INDEX_UNSET is -1, and the 4002 branch inserts only when fromIndex is greater than that;
     * so the one-argument overload always appends to the end.
     */
    final override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        sendMessage(
            4002,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.ADD,
                mediaItems = listOf(mediaItem),
                fromIndex = index,
            )
        )
    }

    final override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        addMediaItems(C.INDEX_UNSET, mediaItems)
    }

    final override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        sendMessage(
            4002,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.ADD,
                mediaItems = mediaItems,
                fromIndex = index,
            )
        )
    }

    /**
     * Reporting true allows this player to be published through a media session.
     */
    final override fun canAdvertiseSession(): Boolean {
        return true
    }

    final override fun clearMediaItems() {
        // The 4005 branch clamps the end to playList.size. For a three-item list this removes
        // indices 2, 1 and 0, so Int.MAX_VALUE never reaches an index lookup.
        removeMediaItems(0, Int.MAX_VALUE)
    }

    override fun clearSurfaceView() {
        // A null view reaches the 2001 branch as a null videoView, which detaches video output.
        sendMessage(2001, null)
    }

    override fun clearTextureView() {
        sendMessage(2002, null)
    }

    /**
     * Raw surfaces and holders are ignored; video output is attached only through the SurfaceView
     * or TextureView paths, which set videoView.
     */
    final override fun clearVideoSurface() {
        // do nothing
    }

    final override fun clearVideoSurface(surface: Surface?) {
        // do nothing
    }

    final override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        // do nothing
    }

    final override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        clearSurfaceView()
    }

    final override fun clearVideoTextureView(textureView: TextureView?) {
        clearTextureView()
    }

    abstract override fun decreaseDeviceVolume()

    abstract override fun decreaseDeviceVolume(flags: Int)

    abstract override fun getAudioAttributes(): AudioAttributes

    final override fun getAvailableCommands(): Player.Commands {
        // The command set is built once in the companion object: every command except the one
        // numbered 19.
        return SUPPORTED_PLAYER_COMMANDS
    }

    override fun getAvailableTracks(@Const.TrackType trackType : Int): List<MediaTrack> {
        // Returns an empty list when no group matches the type, which is always the case right
        // after prepare or release clears trackGroups.
        return mediaTrackGroupOf(trackType)?.mediaTracks ?: emptyList()
    }

    final override fun getBufferedPercentage(): Int {
        return bufferedPercent
    }

    final override fun getBufferedPosition(): Long {
        return bufferedPositionMs
    }

    final override fun getContentBufferedPosition(): Long {
        return bufferedDurationMs
    }

    final override fun getContentDuration(): Long {
        return duration
    }

    final override fun getContentPosition(): Long {
        return currentPosition
    }

    final override fun getCurrentAdGroupIndex(): Int {
        return -1
    }

    final override fun getCurrentAdIndexInAdGroup(): Int {
        return -1
    }

    abstract override fun getCurrentCues(): CueGroup

    abstract override fun getCurrentLiveOffset(): Long

    abstract override fun getCurrentManifest(): Any?

    final override fun getCurrentMediaItem(): MediaItem? {
        return playList.current?.toMediaItem()
    }

    final override fun getCurrentMediaItemIndex(): Int {
        // Returns 0 rather than -1 when there is no current item, so an empty playlist also
        // reports index 0; getNextMediaItemIndex and getPreviousMediaItemIndex build on this
        // value.
        if (playList.currentIndex() == -1) {
            return 0
        }
        return playList.currentIndex()
    }

    abstract override fun getCurrentPeriodIndex(): Int

    final override fun getCurrentPosition(): Long {
        return currentPositionMs
    }

    abstract override fun getCurrentTimeline(): Timeline

    abstract override fun getCurrentTracks(): Tracks

    @Deprecated("Deprecated in Java", ReplaceWith("Use getCurrentMediaItemIndex() instead"))
    final override fun getCurrentWindowIndex(): Int {
        // Each deprecated window accessor delegates to its media-item counterpart, so overriding
        // the newer method changes both.
        return currentMediaItemIndex
    }

    abstract override fun getDeviceInfo(): DeviceInfo

    abstract override fun getDeviceVolume(): Int

    final override fun getDuration(): Long {
        return durationMs
    }

    final override fun getMaxSeekToPreviousPosition(): Long {
        // This value is only reported to callers; the 3008 branch does not read it and always
        // moves to the previous playlist item.
        return 3000L
    }

    final override fun getMediaItemAt(index: Int): MediaItem {
        return playList[index].toMediaItem()
    }

    final override fun getMediaItemCount(): Int {
        return playList.size
    }

    final override fun getMediaMetadata(): MediaMetadata {
        return playList.current?.toMediaItem()?.mediaMetadata ?: MediaMetadata.EMPTY
    }

    final override fun getNextMediaItemIndex(): Int {
        // The answer depends only on playList.hasNext(); setRepeatMode has no effect on it.
        if (playList.hasNext()) {
            return currentMediaItemIndex + 1
        }
        return C.INDEX_UNSET
    }

    @Deprecated("Deprecated in Java", ReplaceWith("Use getNextMediaItemIndex() instead"))
    final override fun getNextWindowIndex(): Int {
        return nextMediaItemIndex
    }

    /**
     * Delegates to the subclass's isLoading().
     */
    override val nowLoading: Boolean
        get() = isLoading()

    abstract override fun getPlaybackParameters(): PlaybackParameters

    final override fun getPlaybackState(): Int {
        // getPlaybackState and state() both read stateImpl(), so both always report the same
        // value.
        return stateImpl()
    }

    abstract override fun getPlaybackSuppressionReason(): Int

    abstract override fun getPlayerError(): PlaybackException?

    final override fun getPlaylistMetadata(): MediaMetadata {
        // do nothing: 구현 하지 않는다.
        return MediaMetadata.EMPTY
    }

    final override fun getPreviousMediaItemIndex(): Int {
        // Mirrors getNextMediaItemIndex, giving C.INDEX_UNSET when the playlist reports no
        // previous item.
        if (playList.hasPrevious()) {
            return currentMediaItemIndex - 1
        }
        return C.INDEX_UNSET
    }

    @Deprecated("Deprecated in Java", ReplaceWith("Use getPreviousMediaItemIndex() instead"))
    final override fun getPreviousWindowIndex(): Int {
        return previousMediaItemIndex
    }

    final override fun getRepeatMode(): Int {
        // playbackRepeatMode is only stored by setRepeatMode and returned here; no playlist
        // navigation in this class consults it.
        return playbackRepeatMode
    }

    final override fun getSeekBackIncrement(): Long {
        return seekBackIncrementUnit
    }

    final override fun getSeekForwardIncrement(): Long {
        return seekForwardIncrementUnit
    }

    final override fun getShuffleModeEnabled(): Boolean {
        // do nothing: 구현 하지 않는다.
        return false
    }

    abstract override fun getSurfaceSize(): Size

    final override fun getTotalBufferedDuration(): Long {
        return bufferedDurationMs
    }

    abstract override fun getTrackSelectionParameters(): TrackSelectionParameters

    abstract override fun getVideoSize(): androidx.media3.common.VideoSize

    /**
     * Assigned by the 2001 and 2002 branches and set to null on release; a subclass attaches or
     * detaches its video output in its own implementation of this property.
     */
    protected abstract var videoView: View?

    final override fun getVolume(): Float {
        return mediaVolume
    }

    final override fun hasNextMediaItem(): Boolean {
        return hasNextItem()
    }

    override fun hasNextItem(): Boolean {
        return playList.hasNext()
    }

    final override fun hasPreviousMediaItem(): Boolean {
        return hasPreviousItem()
    }

    override fun hasPreviousItem(): Boolean {
        return playList.hasPrevious()
    }

    abstract override fun increaseDeviceVolume()

    abstract override fun increaseDeviceVolume(flags: Int)

    abstract override fun isCommandAvailable(command: Int): Boolean

    abstract override fun isCurrentMediaItemDynamic(): Boolean

    abstract override fun isCurrentMediaItemLive(): Boolean

    abstract override fun isCurrentMediaItemSeekable(): Boolean

    @Deprecated("Deprecated in Java", ReplaceWith("Use isCurrentMediaItemDynamic() instead"))
    final override fun isCurrentWindowDynamic(): Boolean {
        return isCurrentMediaItemDynamic()
    }

    @Deprecated("Deprecated in Java", ReplaceWith("Use isCurrentMediaItemLive() instead"))
    final override fun isCurrentWindowLive(): Boolean {
        return isCurrentMediaItemLive()
    }

    abstract override fun isCurrentWindowSeekable(): Boolean

    abstract override fun isDeviceMuted(): Boolean

    abstract override fun isLoading(): Boolean

    final override fun isPlaying(): Boolean {
        // isPlaying and playing() both go through playingImpl().
        return playingImpl()
    }

    final override fun isPlayingAd(): Boolean {
        return false
    }

    protected fun mediaTrackGroupOf(@Const.TrackType trackType : Int): MediaTrackGroup? {
        // Returns the first group of the given type, so if two groups share a type the later one
        // is never returned.
        return trackGroups
            .firstOrNull { trackType == it.trackType }
    }

    final override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        // A single item is moved as the half-open range [currentIndex, currentIndex + 1).
        moveMediaItems(currentIndex, currentIndex + 1, newIndex)
    }

    final override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        // No bounds are checked here; the 4003 branch validates and clamps the range after the
        // update handler has already seen it.
        sendMessage(
            4003,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.MOVE,
                fromIndex = fromIndex,
                toIndex = toIndex,
                newIndex = newIndex,
            )
        )
    }

    abstract override fun mute()

    override fun pause() {
        // Like play, stop and prepare, this runs the matching *Impl synchronously through
        // handleMessage on the caller's thread.
        sendMessage(3003)
    }

    /**
     * The *Impl hooks are invoked only from handleMessage, after that branch's bookkeeping is
     * done.
     */
    abstract fun pauseImpl()

    override fun play() {
        sendMessage(3002)
    }

    abstract fun playImpl()

    override fun playing(): Boolean {
        return playingImpl()
    }

    abstract fun playingImpl(): Boolean

    override fun prepare() {
        // Prepare does more than call prepareImpl; see the 3001 branch for the playlist, handler
        // and track-group steps that come first.
        sendMessage(3001)
    }

    abstract fun prepareImpl()

    override fun release() {
        // Release stops playback, drops the view, playlist, track groups and every listener, and
        // then calls releaseImpl (3005).
        sendMessage(3005)
    }

    abstract fun releaseImpl()

    override fun addDebugListener(listener: KampPlayer.DebugListener) {
        sendMessage(1011, listener)
    }

    override fun removeDebugListener(listener: KampPlayer.DebugListener) {
        sendMessage(1012, listener)
    }

    override fun clearDebugListeners() {
        sendMessage(1013)
    }

    abstract override fun removeListener(listener: Player.Listener)

    final override fun removeMediaItem(index: Int) {
        // Indices are half-open, so removing item 2 removes the range [2, 3).
        removeMediaItems(index, index + 1)
    }

    final override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        // A negative start or a start past the end throws IllegalArgumentException before any
        // message is sent; equal indices pass here and are then skipped by 4005.
        require(fromIndex in 0..toIndex)
        sendMessage(
            4005,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.REMOVE,
                fromIndex = fromIndex,
                toIndex = toIndex,
            )
        )
    }

    final override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        // One item is replaced as the range [index, index + 1), using a single-element list.
        return replaceMediaItems(index, index + 1, ImmutableList.of(mediaItem))
    }

    final override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: List<MediaItem>) {
        // Uses the same precondition as removeMediaItems, so reversed or negative ranges throw
        // before the update handler sees them.
        require(fromIndex in 0..toIndex)
        sendMessage(
            4004,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.REPLACE,
                mediaItems = mediaItems,
                fromIndex = fromIndex,
                toIndex = toIndex,
            )
        )
    }

    override fun seekBack() {
        // The negated increment is clamped at 0 by seekToOffset.
        seekToOffset(-seekBackIncrementUnit)
    }

    override fun seekForward() {
        seekToOffset(seekForwardIncrementUnit)
    }

    abstract fun seekImpl(positionMs: Long)

    abstract override fun seekToDefaultPosition()

    abstract override fun seekToDefaultPosition(mediaItemIndex: Int)

    override fun seekToNext() {
        // The 3009 branch acts only when playList.next() returns an item.
        sendMessage(3009)
    }

    final override fun seekToNextMediaItem() {
        seekToNext()
    }

    override fun seekToPrevious() {
        sendMessage(3008)
    }

    final override fun seekToPreviousMediaItem() {
        seekToPrevious()
    }

    override fun selectAudio(sampleRate: Int) {
        // The sample rate travels in arg1, not obj, and the 3013 branch reads it from there.
        sendMessage(3013, arg1 = sampleRate)
    }

    abstract fun selectAudioInternal(sampleRate: Int)

    override fun selectTrack(trackType : Int, mediaTrack: MediaTrack?) {
        // A null track is passed through to selectTrackInternal unchanged; the track type rides in
        // arg1.
        sendMessage(3010, mediaTrack, trackType)
    }

    abstract fun selectTrackInternal(trackType: Int, mediaTrack: MediaTrack?)

    abstract fun selectVideoInternal(videoSize: VideoSize)

    abstract fun selectVideoInternal(videoProfile: VideoProfile)

    abstract override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean)

    abstract override fun setDeviceMuted(muted: Boolean)

    abstract override fun setDeviceMuted(muted: Boolean, flags: Int)

    abstract override fun setDeviceVolume(volume: Int)

    abstract override fun setDeviceVolume(volume: Int, flags: Int)

    final override fun setMediaItem(mediaItem: MediaItem) {
        // C.TIME_UNSET as the start leaves the choice of start position to whatever reads
        // positionConfig.
        setMediaItem(mediaItem, C.TIME_UNSET)
    }

    final override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        // resetPosition is false here so that the given startPositionMs is kept; 4001 copies both
        // values onto every new item.
        sendMessage(
            4001,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.SET,
                mediaItems = listOf(mediaItem),
                resetPosition = false,
                startPositionMs = startPositionMs,
            )
        )
    }

    final override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        // Only resetPosition is set; startPositionMs stays at its C.TIME_UNSET default.
        sendMessage(
            4001,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.SET,
                mediaItems = listOf(mediaItem),
                resetPosition = resetPosition,
            )
        )
    }

    final override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        // Replacing the list resets the position by default.
        setMediaItems(mediaItems, true)
    }

    final override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        sendMessage(
            4001,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.SET,
                mediaItems = mediaItems,
                resetPosition = resetPosition,
            )
        )
    }

    final override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long
    ) {
        // startIndex is carried as fromIndex; 4001 makes it current only when it is at least 0 and
        // lies inside the new list.
        sendMessage(
            4001,
            MediaItemUpdateMessage(
                type = MediaItemUpdateMessageType.SET,
                mediaItems = mediaItems,
                resetPosition = false,
                startPositionMs = startPositionMs,
                fromIndex = startIndex,
            )
        )
    }

    abstract override fun setPlaybackParameters(playbackParameters: PlaybackParameters)

    final override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        // do nothing: 구현 하지 않는다.
    }

    abstract override fun setPlayWhenReady(playWhenReady: Boolean)

    abstract override fun setPlaybackSpeed(speed: Float)

    final override fun setRepeatMode(repeatMode: Int) {
        // Stored directly without a message, so no listener is notified of the change.
        playbackRepeatMode = repeatMode
    }

    final override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        // do nothing: 구현 하지 않는다.
    }

    override fun setSurfaceView(view: SurfaceView?) {
        // Both setters end up in videoView, so whichever of the surface or texture view was set
        // last is the one in use.
        sendMessage(2001, view)
    }

    override fun setTextureView(view: TextureView?) {
        sendMessage(2002, view)
    }

    abstract override fun setTrackSelectionParameters(parameters: TrackSelectionParameters)

    /**
     * Ignored; only SurfaceView and TextureView outputs are supported.
     */
    final override fun setVideoSurface(surface: Surface?) {
        // do nothing: 구현 하지 않는다.
    }

    final override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        // do nothing: 구현 하지 않는다.
    }

    final override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        setSurfaceView(surfaceView)
    }

    final override fun setVideoTextureView(textureView: TextureView?) {
        setTextureView(textureView)
    }

    final override fun setVolume(volume: Float) {
        // Writes mediaVolume directly on the caller's thread rather than through the 3015 branch.
        mediaVolume = volume
    }

    abstract override fun getPlayWhenReady(): Boolean

    override fun state(): Int {
        return stateImpl()
    }

    abstract fun stateImpl(): Int

    override fun stop() {
        sendMessage(3004)
    }

    abstract fun stopImpl()

    abstract override fun unmute()

    /**
     * Snapshot taken when each debug event is dispatched; with no current item, the index is -1.
     */
    private fun generateEventTime() = EventTime(
        playbackItemIndex = playList.currentIndex(),
        playbackPositionMs = currentPositionMs,
        playbackDurationMs = durationMs,
    )

    /**
     * -1 marks an unused index. For SET, fromIndex is the item to make current; for ADD, it is the
     * insertion point; for MOVE, [fromIndex, toIndex) moves to newIndex; for REPLACE and REMOVE,
     * it is the affected range; for SEEK_WITH_INDEX, newIndex is the target item.
     */
    data class MediaItemUpdateMessage(
        val type: MediaItemUpdateMessageType,
        val mediaItems: List<MediaItem>? = null,
        val resetPosition: Boolean = true,
        val startPositionMs: Long = C.TIME_UNSET,
        val fromIndex: Int = -1,
        val toIndex: Int = -1,
        val newIndex: Int = -1,
    )

    /**
     * The three SEEK_* types are produced only by the 3007 to 3009 seek branches; the list-editing
     * methods send the first five.
     */
    enum class MediaItemUpdateMessageType {
        SET,
        ADD,
        MOVE,
        REPLACE,
        REMOVE,
        SEEK_WITH_INDEX,
        SEEK_TO_PREVIOUS,
        SEEK_TO_NEXT,
    }

    /**
     * Receives each playlist change before playList is edited in the 4001 to 4005 branches, plus
     * full SET messages from the playList setter and from prepare.
     */
    interface MediaItemUpdateHandler {
        fun handleUpdateMediaItems(msg: MediaItemUpdateMessage)
    }

    /**
     * Called once, lazily, the first time the update handler is needed; returning null means only
     * playList is edited and the 3008 and 3009 branches do nothing beyond moving the playlist
     * cursor.
     */
    abstract fun provideMediaItemUpdateHandler(): MediaItemUpdateHandler?

    private val mediaItemUpdateHandler by lazy {
        // Kotlin's default lazy is synchronized, so even concurrent first uses call
        // provideMediaItemUpdateHandler only once.
        provideMediaItemUpdateHandler()
    }

    // 1xxx: listeners, 2xxx: video view, 3xxx: playback control, 4xxx: media item updates
    private fun handleMessage(what: Int, obj: Any? = null, arg1: Int = 0, arg2: Int = 0): Boolean {
        // Every branch runs synchronously on the thread that called sendMessage. Codes not listed
        // fall to else and are ignored.
        when (what) {
            1001 -> {
                // The cast throws ClassCastException if obj is not of the type the code expects;
                // only the public wrappers above choose what obj holds.
                val listener = obj as KampPlayer.Listener
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
            }
            1002 -> {
                val listener = obj as KampPlayer.Listener
                if (listeners.contains(listener)) {
                    listeners.remove(listener)
                }
            }
            1003 -> {
                listeners.clear()
            }
            1004 -> {
                // Reached through onEvent, so these callbacks run on the main looper.
                listeners.forEach { listener ->
                    listener.onPlayerEvent(obj as PlayerEvent)
                }
            }
            1005 -> {
                // Reached through onError and delivered on the thread that reported the error,
                // before the debug listeners get it through 1015.
                listeners.forEach { listener ->
                    listener.onPlayerError(obj as PlayerException)
                }
            }
            1011 -> {
                val listener = obj as KampPlayer.DebugListener
                if (!dbgListeners.contains(listener)) {
                    dbgListeners.add(listener)
                }
            }
            1012 -> {
                val listener = obj as KampPlayer.DebugListener
                if (dbgListeners.contains(listener)) {
                    dbgListeners.remove(listener)
                }
            }
            1013 -> {
                dbgListeners.clear()
            }
            1014 -> {
                // Each debug listener receives the event together with a fresh EventTime taken
                // from the current index, position and duration.
                dbgListeners.forEach { listener ->
                    listener.onDebugEvent(obj as DebugEvent, generateEventTime())
                }
            }
            1015 -> {
                // The exception is wrapped in DebugEvent.PlayerError so debug listeners see errors
                // on the same callback as other debug events.
                dbgListeners.forEach { listener ->
                    listener.onDebugEvent(
                        DebugEvent.PlayerError(obj as PlayerException),
                        generateEventTime()
                    )
                }
            }
            // The order matters: stop if playing, choose a current item, resolve a Kaps item, give
            // the full list to the update handler, reset retries, clear track groups, and only
            // then call prepareImpl.
            3001 -> {
                if (playingImpl()) {
                    stopImpl()
                }

                // The local copy refers to the same list object, so the edits below change the
                // player's playlist in place without running the property setter.
                val playList = playList
                // For example, with three items and none current, item 0 becomes current.
                if (playList.size > 0 && playList.current == null) {
                    // PL가 있고(비어있지 않고), 현재 item이 없을 때는 첫번째 아이템으로 교체한다.
                    playList.current = playList[0]
                }

                // 현재 item이 Kaps라면, KapsUtil.asKaps()로 변환한 item으로 교체한다.
                val current = playList.current
                // The Kaps conversion happens before the SET message below, so the update handler
                // receives the converted item.
                if (current != null && with(KapsUtil) { current.isKaps }) {
                    val index = playList.currentIndex()
                    // Removing and re-adding at the same index keeps the item in its position, and
                    // current is then pointed at the replacement object.
                    playList.removeAt(index)
                    // runBlocking blocks the calling thread until asKaps finishes; a null result
                    // falls back to the original item.
                    val item = runBlocking {
                        with(KapsUtil) { current.asKaps() }
                    } ?: current
                    playList.add(index, item)
                    playList.current = item
                }

                // The start position and resetPosition come from the current item's
                // positionConfig, which the 3007 branch may have overwritten.
                mediaItemUpdateHandler?.handleUpdateMediaItems(
                    MediaItemUpdateMessage(
                        type = MediaItemUpdateMessageType.SET,
                        mediaItems = playList.map { it.toMediaItem() },
                        startPositionMs = playList.current?.positionConfig?.startPositionMs ?: C.TIME_UNSET,
                        resetPosition = playList.current?.positionConfig?.resetPosition ?: true,
                        fromIndex = playList.currentIndex(),
                    )
                )

                // prepare 시점에 retry count 초기화
                retryCountForLoadError = 5

                // prepare
                trackGroups.clear()
                // Called last, after trackGroups is emptied.
                prepareImpl()
            }
            3002 -> {
                playImpl()
            }
            3003 -> {
                pauseImpl()
            }
            3004 -> {
                stopImpl()
            }
            3005 -> {
                // Playback is stopped before the view and playlist are dropped, and releaseImpl
                // runs only after all shared state is cleared.
                stopImpl()
                videoView = null
                // current is set to null before the list is cleared.
                playList.current = null
                playList.clear()
                trackGroups.clear()
                listeners.clear()
                dbgListeners.clear()
                releaseImpl()
                // Removes every pending post, including onEvent notifications still queued for
                // listeners.
                handler.removeCallbacksAndMessages(null)
            }
            3006 -> {
                // Seeks within the current item only.
                seekImpl(obj as Long)
            }
            3007 -> {
                // getOrNull ignores an out-of-range index, so seeking to a missing item does
                // nothing.
                val position = obj as Long
                playList.getOrNull(arg1)?.let { mediaItem ->
                    if (mediaItem == playList.current) {
                        // 현재 재생되고 있는 item을 대상으로 하는 경우, seekTo only
                        seekImpl(position)
                        return@let
                    }

                    // overrides the start-position in PlaybackItem
                    mediaItem.positionConfig.startPositionMs = position
                    playList.current = mediaItem

                    if (mediaItemUpdateHandler != null) {
                        // The update handler receives only the target index and position; it is
                        // expected to switch items itself.
                        mediaItemUpdateHandler?.handleUpdateMediaItems(
                            MediaItemUpdateMessage(
                                type = MediaItemUpdateMessageType.SEEK_WITH_INDEX,
                                newIndex = arg1,
                                startPositionMs = position,
                            )
                        )
                    } else {
                        // a reload block for the item is built here but not invoked
                        {
                            stopImpl()
                            mediaItem.positionConfig.startPositionMs = position
                            playList.current = mediaItem
                            prepareImpl()
                        }
                    }
                }
            }
            3008 -> {
                // The update handler is called only when previous() returns an item, and it
                // receives an empty item list because the target is implied by SEEK_TO_PREVIOUS.
                playList.previous()?.let {
                    (mediaItemUpdateHandler?.handleUpdateMediaItems(
                        MediaItemUpdateMessage(MediaItemUpdateMessageType.SEEK_TO_PREVIOUS, emptyList())
                    )) ?: kotlin.run {
                        // a reload block is built here but not invoked
                        {
                            stopImpl()
                            prepareImpl()
                        }
                    }
                }
            }
            3009 -> {
                // Same as 3008 in the forward direction, gated on next() returning an item.
                playList.next()?.let {
                    (mediaItemUpdateHandler?.handleUpdateMediaItems(
                        MediaItemUpdateMessage(MediaItemUpdateMessageType.SEEK_TO_NEXT, emptyList())
                    )) ?: kotlin.run {
                        // a reload block is built here but not invoked
                        {
                            stopImpl()
                            prepareImpl()
                        }
                    }
                }
            }
            3010 -> {
                // The track type arrives in arg1, as sent by selectTrack.
                @Const.TrackType val trackType = arg1
                selectTrackInternal(trackType, obj as MediaTrack?)
            }
            3011 -> {
                selectVideoInternal(obj as VideoSize)
            }
            3012 -> {
                selectVideoInternal(obj as VideoProfile)
            }
            3013 -> {
                selectAudioInternal(arg1)
            }
            3014 -> {
                // Codes 3014 to 3017 assign obj straight to the property; the cast fails unless
                // obj has the exact type shown.
                playSpeed = obj as Float
            }
            3015 -> {
                mediaVolume = obj as Float
            }
            3016 -> {
                muted = obj as Boolean
            }
            3017 -> {
                maxVideoSize = obj as VideoSize
            }
            2001 -> {
                // The safe cast turns null into a null videoView, which is how clearSurfaceView
                // and clearTextureView detach output.
                videoView = obj as? View
            }
            2002 -> {
                videoView = obj as? View
            }
            4001 -> {
                (obj as MediaItemUpdateMessage).let { msg ->
                    mediaItemUpdateHandler?.handleUpdateMediaItems(msg)

                    // The list is rebuilt from scratch after the handler call. If toPlaybackItems
                    // returns null, the playlist stays empty.
                    playList.clear()

                    msg.mediaItems?.let { mediaItems ->
                        // applies resetPosition and startPositionMs to each of the mediaItems
                        mediaItems.toPlaybackItems()?.onEach { playbackItem ->
                            playbackItem.positionConfig.resetPosition = msg.resetPosition
                            // The same values go onto every item. For example, setMediaItems(list,
                            // 2, 5000) gives each item startPositionMs 5000 and makes item 2
                            // current.
                            playbackItem.positionConfig.startPositionMs = msg.startPositionMs
                        }?.let { playbackItems ->
                            if (msg.fromIndex > C.INDEX_UNSET) {
                                playList.addAll(playbackItems)
                                // An index past the end of the new list leaves current unchanged.
                                playList.getOrNull(msg.fromIndex)?.let { playList.current = it }
                            } else {
                                playList.addAll(playbackItems)
                            }
                        }
                    }
                }
            }
            4002 -> {
                (obj as MediaItemUpdateMessage).let { msg ->
                    mediaItemUpdateHandler?.handleUpdateMediaItems(msg)

                    msg.mediaItems?.toPlaybackItems()?.let { playbackItems ->
                        if (msg.fromIndex > C.INDEX_UNSET) {
                            // fromIndex of 0 or more inserts at that position; C.INDEX_UNSET
                            // appends.
                            playList.addAll(msg.fromIndex, playbackItems)
                        } else {
                            playList.addAll(playbackItems)
                        }
                    }
                }
            }
            4003 -> {
                (obj as MediaItemUpdateMessage).let { msg ->
                    mediaItemUpdateHandler?.handleUpdateMediaItems(msg)

                    // Moving a range onto its own start changes nothing, so the checks and the
                    // move are skipped.
                    if (msg.fromIndex != msg.newIndex) {
                        require(msg.fromIndex in 0..msg.toIndex && msg.newIndex >= 0)

                        // Here the local fromIndex is the clamped end of the range and toIndex is
                        // the clamped destination. For a 5-item list and move(1, 3, 0): fromIndex
                        // = min(3, 5) = 3 and toIndex = min(0, 5 - 2) = 0, so items 1 and 2 move
                        // to the front.
                        val fromIndex = min(msg.toIndex, playList.size)
                        val toIndex = min(msg.newIndex, playList.size - (fromIndex - msg.fromIndex))

                        // The move is skipped when the start is past the end, when the clamped
                        // range is empty, or when the destination equals the start.
                        if (msg.fromIndex < playList.size &&
                            msg.fromIndex != fromIndex &&
                            msg.fromIndex != toIndex) {
                            Util.moveItems(playList, msg.fromIndex, fromIndex, toIndex)
                        }
                    }
                }
            }
            4004 -> {
                (obj as MediaItemUpdateMessage).let { msg ->
                    mediaItemUpdateHandler?.handleUpdateMediaItems(msg)

                    // A replace is done as an insert followed by a removal, through the public
                    // methods, so the update handler also receives ADD and REMOVE messages after
                    // the REPLACE. For [a, b, c, d] and replace(1, 3, [x]): x is inserted at 3,
                    // giving [a, b, c, x, d], and then [1, 3) is removed, giving [a, x, d].
                    if (msg.fromIndex <= playList.size) {
                        val replaceItemsSize = min(msg.toIndex, playList.size)
                        val items = (msg.mediaItems?.toMutableList() ?: mutableListOf())
                        // On an empty list the new items are simply appended.
                        if (playList.isEmpty()) {
                            addMediaItems(items)
                        } else {
                            addMediaItems(replaceItemsSize, items)
                        }
                        removeMediaItems(msg.fromIndex, replaceItemsSize)
                    }
                }
            }
            4005 -> {
                (obj as MediaItemUpdateMessage).let { msg ->
                    mediaItemUpdateHandler?.handleUpdateMediaItems(msg)

                    // Ranges starting at or past the end, and empty ranges, remove nothing.
                    if (msg.fromIndex < playList.size && msg.fromIndex != msg.toIndex) {
                        val toIndex = min(msg.toIndex, playList.size)
                        val fromIndex = msg.fromIndex
                        // Removal runs from the highest index down, so each removeAt leaves the
                        // indices still to be removed unchanged.
                        for (i in toIndex - 1 downTo fromIndex) {
                            playList.removeAt(i)
                        }
                    }
                }
            }
            else -> {
                // do nothing: not supported event
            }
        }
        // Every code, recognised or not, reports true.
        return true
    }

    private fun sendMessage(
        what: Int,
        obj: Any? = null,
        arg1: Int = 0,
        arg2: Int = 0,
    ) {
        // No queueing happens: the branch has finished before sendMessage returns, on whatever
        // thread called it.
        handleMessage(what, obj, arg1, arg2)
    }

    protected fun onEvent(event: PlayerEvent) {
        // Listener callbacks run later on the main looper, after the caller returns; release drops
        // any that are still pending.
        handler.post { sendMessage(1004, event) }
    }

    protected fun onError(exception: PlayerException) {
        // Regular listeners receive the error before debug listeners, both on the current thread.
        sendMessage(1005, exception)
        sendMessage(1015, exception)
    }

    protected fun onDebug(event: DebugEvent) {
        // debug events are not forwarded to the debug listeners here
    }

    private fun seekToOffset(offsetMs: Long) {
        // For example, at 10000 ms with a 12000 ms duration, seeking forward 5000 ms gives
        // min(15000, 12000) = 12000, and seeking back 5000 ms from 2000 ms gives -3000, which is
        // raised to 0. With a C.TIME_UNSET duration, only the lower bound applies.
        var positionMs = currentPositionMs + offsetMs
        val duration = durationMs
        if (duration != C.TIME_UNSET) {
            positionMs = min(positionMs, duration)
        }
        // Goes through the open seekTo(Long), so a subclass override of seekTo also handles
        // seekBack and seekForward.
        seekTo(max(positionMs, 0L))
    }

    companion object {
        /**
         * Built once and shared by every player instance, because getAvailableCommands returns
         * this same object.
         */
        private val SUPPORTED_PLAYER_COMMANDS = Player.Commands.Builder()
            .addAllCommands()
            .remove(19)
            .build()
    }
}
