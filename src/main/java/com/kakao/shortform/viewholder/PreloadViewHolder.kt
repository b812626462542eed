/*
 * A list item holder that shows a cover image while it fetches stream info for one video, turns
 * that info into a playback item registered with the shared player's preload manager, and plays it
 * once the item is visible. bindUI starts the fetch on the main thread. onViewVisibleToWindow
 * attaches the shared player and either plays at once or sets isPendingPlay, which the fetch
 * coroutine then consumes to play when the fetch finishes. onViewAttachedToWindow adds an action
 * view and the mute observer, and both detach and destroy undo that through release. The player
 * comes from playerManager.currentPlayer and is assumed present whenever it is used.
 */
package com.kakao.shortform.viewholder

import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.kakao.kampplayer.player.PlaybackItem
import com.kakao.kampplayer.player.enums.Protocol
import com.kakao.shortform.adapter.ListViewHolder
import com.kakao.shortform.adapter.onHierarchyChangeListener
import com.kakao.shortform.data.domain.ListItem
import com.kakao.shortform.factory.ViewFactory
import com.kakao.shortform.session.MediaButtonManager
import com.kakao.shortform.store.ViewFactoryStore
import com.kakao.shortform.view.ShortFormActionView
import com.kakao.shortform.viewmodel.ShortFormViewModel
import com.kakao.tv.player.access.provider.EdgeProvider
import com.kakao.tv.player.common.delegate.TrackingDelegate
import com.kakao.tv.player.databinding.SfPreloadPlayerViewholderBinding
import com.kakao.tv.player.listener.KampPlayerPresenterListener
import com.kakao.tv.player.model.edge.EdgeInfo
import com.kakao.tv.player.model.edge.Stream
import com.kakao.tv.player.model.enums.KakaoTVEnums
import com.kakao.tv.player.model.enums.VideoProfile
import com.kakao.tv.player.model.enums.VideoType
import com.kakao.tv.player.network.exception.EdgeException
import com.kakao.tv.player.network.exception.EdgeVodException
import com.kakao.tv.player.player.KampPlayerManager
import com.kakao.tv.player.utils.mediaProtocolOf
import com.kakao.tv.player.view.controller.base.BaseKakaoTVController
import com.kakao.tv.player.view.data.findRequestedStream
import com.kakao.tv.player.view.data.lowLatency
import com.kakao.tv.player.view.data.obtainFitStreams
import com.kakao.tv.player.view.data.streamPredicate
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Many holders can share one playerManager, and each one points the same current player at its own
 * item when it becomes visible.
 */
class PreloadViewHolder(
    private val binding: SfPreloadPlayerViewholderBinding,
    private val viewModel: ShortFormViewModel,
    private val playerManager: KampPlayerManager
) : ListViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, viewModel: ShortFormViewModel, playerManager: KampPlayerManager): PreloadViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return PreloadViewHolder(SfPreloadPlayerViewholderBinding.inflate(layoutInflater, parent, false), viewModel, playerManager)
        }
    }

    private val coverImageContainer get() = binding.coverImageContainer
    private val coverImage get() = binding.coverImage
    private val textErrorMessage get() = binding.textErrorMessage
    private val playerView get() = binding.playerViewShorts
    /**
     * Evaluated on every access, so it follows whichever player is current and is null when there
     * is none; callers use safe calls.
     */
    private val preloadManager get() = playerManager.currentPlayer?.preloadManager
    /**
     * Throws if the manager has no current player at the time of the call.
     */
    private val player get() = playerManager.currentPlayer!!

    /**
     * Work launched here runs on the main thread, so it can update views and isPendingPlay without
     * locking.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val mediaButtonManager = MediaButtonManager(itemView.context)

    /**
     * Kept as a field so release can remove the same instance that observeForever registered.
     */
    private val muteObserver = Observer<Boolean> { onMute(it) }

    /**
     * Stays uninitialized until the fetch succeeds, which is why callers check isInitialized
     * before reading it.
     */
    private lateinit var playbackItem: PlaybackItem
    private var item: ListItem.Vid? = null

    private var pvtTrackingDelegate: TrackingDelegate.PvtTrackingDelegate? = null
    private var abrTrackingDelegate: TrackingDelegate.AbrTrackingDelegate? = null
    private var qoeTrackingDelegate: TrackingDelegate.QoeTrackingDelegate? = null

    init {
        binding.sfServiceContainer.setOnHierarchyChangeListener(onHierarchyChangeListener)
        playerView.setResizeMode(1)
        playerView.setAspectRatio(9f / 16f)
    }

    /**
     * True only when the view became visible before the fetch finished; the fetch coroutine then
     * plays and clears it.
     */
    private var isPendingPlay: Boolean = false
    override fun bindUI(item: ListItem, position: Int) {
        if (item !is ListItem.Vid) return
        this.item = item
        showImageView()
        coverImage.loadImage(item.thumbnail, true)
        // When either id is missing, nothing is fetched and the cover image simply stays up.
        if (item.vid != null && item.tid != null) {
            coroutineScope.launch {
                try {
                    // The parsed item is handed to the preload manager so the player can buffer it
                    // before it is made current.
                    playbackItem = EdgeProvider().load(isLive = false, id = item.vid, tid = item.tid, jwt = item.token).asPlaybackItem()
                    preloadManager?.add(playbackItem)
                    // Covers the visible-first order: onViewVisibleToWindow returned early, so
                    // tracking setup and playback happen here instead.
                    if (isPendingPlay) {
                        onTrackingDelegateReady()
                        play()
                        isPendingPlay = false
                    }
                } catch (e: Exception) {
                    // Only the two edge exception types put a message on screen; any other failure
                    // is only logged and the cover stays visible.
                    when (e) {
                        is EdgeVodException -> handleEdgeVodException(e)
                        is EdgeException -> handleEdgeException(e)
                    }
                    L.e(e)
                }
            }
        }
    }

    override fun onViewVisibleToWindow() {
        // Media button presses go to whatever player is current when they arrive, not to the one
        // captured at this point.
        mediaButtonManager.onPlay = { player.play() }
        mediaButtonManager.onPause = { player.pause() }
        // The cover image is hidden only when preparation completes, and each play-when-ready
        // change is mirrored into the media session as playing or paused.
        playerManager.setKampPlayerPresenterListener(object : KampPlayerPresenterListener {
            override fun onPrepared() {
                hideImageView()
            }

            override fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {}

            override fun onRenderedFirstFrame() {}

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                mediaButtonManager.setMediaPlaybackState(if (playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED)
            }
        })

        playerView.player = player
        // The player is attached before this check, so a pending item only needs tracking setup
        // and play once its fetch lands.
        isPendingPlay = !::playbackItem.isInitialized
        if (isPendingPlay) return
        onTrackingDelegateReady()
        play()
    }

    override fun onViewRecycled() {
    }

    override fun onDestroy() {
        release()
    }

    private fun release() {
        // The item is removed from preloading only if the fetch ever produced one.
        if (::playbackItem.isInitialized) preloadManager?.remove(playbackItem)
        playerView.player = null
        textErrorMessage.isVisible = false
        viewModel.mute.removeObserver(muteObserver)
        // Removes the action view added on attach, so reattaching does not stack a second copy in
        // the container.
        binding.sfServiceContainer.removeAllViews()
    }

    override fun onViewInVisibleToWindow() {
        showImageView()
    }

    override fun onViewAttachedToWindow() {
        viewModel.mute.observeForever(muteObserver)

        // A registered factory may supply a custom action view for this video id; otherwise the
        // default ShortFormActionView is used.
        val factory = ViewFactoryStore.get("ACTION_VIEW_TYPE") as? ViewFactory<*>
        val view = factory?.create(itemView.context, item?.vid) ?: ShortFormActionView(itemView.context)
        // Only a ShortFormActionView gets controller callbacks, so a custom view of another type
        // is added without this wiring.
        if (view is ShortFormActionView) {
            view.bindController(controller = object : BaseKakaoTVController.OnKakaoTVPlayerControllerListener {
                override fun getSeekUrl(): String? = null
                override fun isPlaying(): Boolean = player.playing()
                override fun currentVideoOrientationType() = KakaoTVEnums.VideoOrientationType.PORTRAIT
                override fun isLandscapeVideo(): Boolean = false
                override fun start() {
                    player.play()
                }

                override fun pause() {
                    player.pause()
                }

                // Keeps the seek target at least one second before the end
                override fun seekTo(toPosition: Long) {
                    // For a 30000 ms video the cap is 29000, so a request for 40000 seeks to
                    // 29000, while a request for 12000 passes through unchanged.
                    val duration = player.durationMs.let { if (it <= 0L) 0L else it } - 1000L
                    val newPlayTime = min(duration, toPosition)
                    player.seekTo(newPlayTime)
                }

                // The controller's remaining UI callbacks are deliberately no-ops for this
                // short-form view.
                override fun onClickFullscreen(selected: Boolean) {}
                override fun onClickRestore() {}
                override fun onClickMore() {}
                override fun onClickClose() {}
                override fun onClickMute(isMute: Boolean) {}
                override fun onClickMidTextBanner() {}
                override fun onClickOpenMidTextBanner() {}
                override fun onClickCloseMidTextBanner() {}
                override fun onClickRemindBanner() {}
                override fun onClickPlusFriend() {}
                override fun onClickFeedPlay() {}
                override fun onClickPopupPlayer() {}
                override fun onClickActionButton() {}
                override fun onClickFinishActionButton() {}
                override fun onClickLinkUrl(url: String) {}
                override fun onControllerVisibleChange(visible: Boolean) {}
                override fun showToast(message: String) {}
                override fun onClickShowRelatedVideo() {}
                override fun onClickZoomModeButton(isZoomMode: Boolean) {}
                override fun onClickCloseRemindBanner() {}
            })
        }
        binding.sfServiceContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Detaching does the same cleanup as destroy, so the preload entry, player binding and action
     * view do not outlive the window.
     */
    override fun onViewDetachedFromWindow() {
        release()
    }

    private fun handleEdgeException(e: EdgeException) {
        showError(e.message)
    }

    private fun handleEdgeVodException(e: EdgeVodException) {
        showError(e.message)
    }

    /**
     * Applies the shared mute state to the current player, so every visible item follows one mute
     * setting.
     */
    private fun onMute(value: Boolean) {
        player.muted = value
    }

    /**
     * The size callback reads the manager's QoE delegate each time the size changes, so it reports
     * to whichever delegate is installed at that moment.
     */
    private fun onTrackingDelegateReady() {
        playerView.onChangedViewSize { w, h ->
            playerManager.spQoeTrackingDelegate?.onChangeDisplaySize(w, h)
        }
        playerManager.spPvtTrackingDelegate = this@PreloadViewHolder.pvtTrackingDelegate
        playerManager.spQoeTrackingDelegate = this@PreloadViewHolder.qoeTrackingDelegate
        playerManager.spAbrTrackingDelegate = this@PreloadViewHolder.abrTrackingDelegate
    }

    private fun play() {
        // The item must be current before prepare, and prepare must run before play, or the player
        // would prepare the previous item.
        player.playList.current = playbackItem
        player.prepare()
        player.play()
    }

    private fun showError(errorMessage: String?) {
        L.d("showError::errorMessage($errorMessage)")
        textErrorMessage.text = errorMessage
        textErrorMessage.isVisible = true
    }

    private fun hideImageView() {
        coverImageContainer.isVisible = false
    }

    private fun showImageView() {
        coverImageContainer.isVisible = true
    }

    private fun EdgeInfo.asPlaybackItem(): PlaybackItem {
        // Uses the protocol configured for clips, and DASH when none is configured.
        val requestedProtocol = mediaProtocolOf(VideoType.CLIP) ?: Protocol.DASH
        val requestedProfile = VideoProfile.AUTO
        // Streams are narrowed to those that fit the protocol and then filtered twice; the result
        // is null when no streams fit.
        val streams = obtainFitStreams(requestedProtocol)?.filter(streamPredicate)?.filter(lowLatency)
        val requestedStream: Stream? = streams.findRequestedStream(requestedProfile)
        // Items without DRM info get the EMPTY DRM value rather than null.
        val drm = this.drm?.let { PlaybackItem.Drm(licenseUrl = it.licenseUrl, token = it.token, provider = it.provider) } ?: PlaybackItem.Drm.EMPTY
        val preloadConfig = PlaybackItem.PreloadConfig(0, 5000)
        // When no stream matches, the item is built with an empty URI instead of failing here.
        return PlaybackItem.Builder(uri = Uri.parse(requestedStream?.url.orEmpty()))
            .protocol(requestedProtocol)
            .videoProfile(com.kakao.kampplayer.player.enums.VideoProfile.convert(requestedProfile.code))
            .cookies(cookies)
            .mediaId(vid.orEmpty())
            .preloadConfig(preloadConfig)
            .drm(drm)
            .build()
    }
}
