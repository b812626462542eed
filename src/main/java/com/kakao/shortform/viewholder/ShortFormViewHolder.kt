/*
 * Plays one short-form video per list item in a KakaoTV player view and layers an action overlay
 * on top of it. bindUI fetches a token for the item's vid in a coroutine and loads a video request
 * built from it. Attach and detach add and remove the overlay and the mute observer. Visible and
 * invisible wire or clear the player listener, media-button callbacks and focus observer, and wait
 * for readiness before hiding the cover and starting playback. Attach must run before visible,
 * because onViewVisibleToWindow reads the overlay as the container's first child.
 */
package com.kakao.shortform.viewholder

import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.kakao.kodi.DI
import com.kakao.kodi.Parameter
import com.kakao.kodi.exception.ProviderNotFoundException
import com.kakao.shortform.adapter.ListViewHolder
import com.kakao.shortform.adapter.onHierarchyChangeListener
import com.kakao.shortform.data.domain.ListItem
import com.kakao.shortform.data.usecase.TokenByVidUseCase
import com.kakao.shortform.factory.ViewFactory
import com.kakao.shortform.session.MediaButtonManager
import com.kakao.shortform.store.ViewFactoryStore
import com.kakao.shortform.view.ShortFormActionView
import com.kakao.shortform.viewmodel.ShortFormState
import com.kakao.shortform.viewmodel.ShortFormViewModel
import com.kakao.tv.player.databinding.SfPlayerViewholderBinding
import com.kakao.tv.player.listener.SimplePlayerListener
import com.kakao.tv.player.model.ShortType
import com.kakao.tv.player.model.VideoRequest
import com.kakao.tv.player.view.KakaoTVPlayerView
import com.kakao.tv.player.view.player.PlayerSettings
import com.kakao.tv.player.widget.image.KTVImageView
import com.kakao.tv.tool.coroutines.ktvCoroutineScope
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ShortFormViewHolder(private val binding: SfPlayerViewholderBinding, private val viewModel: ShortFormViewModel) : ListViewHolder(binding.root) {
    /**
     * Set only by bindUI for Vid items. onViewAttachedToWindow reads it to pass the vid to a
     * custom overlay factory, so it is null before the first bind.
     */
    private var item: ListItem.Vid? = null
    /**
     * Updated from viewModel.focus only between visible and invisible. It decides whether a repeat
     * advances to the next item.
     */
    private var hasWindowFocus: Boolean = false
    /**
     * Both jobs are cancelled before being relaunched, so at most one token load and one readiness
     * wait run per holder.
     */
    private var bindJob: Job? = null
    private var readyJob: Job? = null
    /**
     * Kept as fields so removeObserver gets the same instance that was passed to observeForever. A
     * fresh lambda would not match, and the observer would stay registered.
     */
    private val muteObserver: Observer<Boolean> = Observer { onMute(it) }
    private val focusObserver: Observer<Boolean> = Observer { onFocusChanged(it) }
    private val mediaButtonManager: MediaButtonManager = MediaButtonManager(itemView.context)

    // Resolved lazily from the DI provider map
    private val tokenByVid: TokenByVidUseCase by Parameter().let { parameter ->
        lazy {
            // The lookup runs on first use inside bindJob. A missing provider throws
            // ProviderNotFoundException there, and bindUI's catch logs it.
            val providerMap = DI.providerMap
            providerMap[TokenByVidUseCase::class]?.provide(parameter) as? TokenByVidUseCase
                    ?: throw ProviderNotFoundException(TokenByVidUseCase::class, providerMap)
        }
    }

    init {
        binding.sfServiceContainer.setOnHierarchyChangeListener(onHierarchyChangeListener)
        playerView.setSections("custom_player")
        // Installs an empty delegate. onViewInVisibleToWindow resets it to an empty one again.
        playerView.setAudioFocusChangeDelegate { }
        // The built-in controller is off; a ShortFormActionView overlay is bound to
        // playerView.controller instead.
        playerView.setPlayerSettings(PlayerSettings.Builder()
                .enableController(false)
                .isHideFinishedView(true)
                .build())
    }

    override fun bindUI(item: ListItem, position: Int) {
        (item as? ListItem.Vid)?.let {
            this.item = it
            // The cover is visible only when a thumbnail exists. It stays until the readiness wait
            // hides it.
            coverImage.visibility = if (it.thumbnail.isNullOrEmpty()) View.GONE else View.VISIBLE
            coverImage.loadImage(it.thumbnail, true)

            // Cancelling the earlier job means a rebind to another item cannot finish an old token
            // request and load a stale video.
            bindJob?.cancel()
            bindJob = ktvCoroutineScope.launch {
                try {
                    // A null vid ends the job without loading anything.
                    val vid = it.vid ?: return@launch
                    val token = tokenByVid(vid)
                    val request = VideoRequest.Builder()
                            .shorts()
                            .shortType(ShortType.KAMP)
                            .contentId(token.id)
                            .tid(token.tid)
                            .jwt(token.token)
                            .build()
                    playerView.loadVideoRequest(request, false)
                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }
    }

    /**
     * Throws when the container is empty, which happens if visibility is reported before attach.
     */
    private fun first(parent: ViewGroup): View = parent.getChildAt(0)
            ?: throw IllegalArgumentException("Cannot find View.")

    private val coverImage: KTVImageView
        get() = binding.coverImage

    private val playerView: KakaoTVPlayerView
        get() = binding.playerViewShorts

    private val viewLifecycleOwner: LifecycleOwner
        get() = itemView.findViewTreeLifecycleOwner()
                ?: throw IllegalArgumentException("Cannot find ViewLifecycleOwner.")

    private fun hideCoverImage() {
        coverImage.visibility = View.GONE
    }

    private fun onFocusChanged(focus: Boolean) {
        hasWindowFocus = focus
    }

    private fun onMute(mute: Boolean) {
        playerView.setMute(mute)
    }

    private fun showCoverImage() {
        coverImage.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        viewModel.mute.removeObserver(muteObserver)
        binding.sfServiceContainer.removeAllViews()
        // Player and media-button releases sit in separate try blocks, so a failure in the player
        // release still lets the media button manager release.
        try {
            playerView.releaseFactory()
            playerView.releaseResourceId()
            playerView.release(false)
            L.d("onDestroy::release")
        } catch (e: Throwable) {
            L.e(e)
        }
        try {
            mediaButtonManager.release()
        } catch (e: Throwable) {
            L.e(e)
        }
    }

    override fun onViewAttachedToWindow() {
        viewModel.mute.observeForever(muteObserver)
        // Uses a factory registered under this key when one exists, otherwise the default
        // ShortFormActionView. Only the default view is bound to the player controller.
        val view: View = ((ViewFactoryStore.get("ACTION_VIEW_TYPE") as? ViewFactory<*>)
                ?.create(itemView.context, item?.vid)
                ?: ShortFormActionView(itemView.context)).apply {
            if (this is ShortFormActionView) {
                bindController(playerView.controller)
            }
        }
        binding.sfServiceContainer.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onViewDetachedFromWindow() {
        viewModel.mute.removeObserver(muteObserver)
        // Drops the overlay; the next attach builds a new one.
        binding.sfServiceContainer.removeAllViews()
    }

    override fun onViewInVisibleToWindow() {
        // Stops a pending readiness wait so it cannot start playback after the item leaves the
        // screen.
        readyJob?.cancel()
        showCoverImage()
        playerView.apply {
            // Rewinds and pauses, then detaches the lifecycle and listener, so the hidden player
            // sends no callbacks to the overlay.
            seekTo(0)
            hideControllerView()
            setParentLifecycle(null as Lifecycle?)
            setPlayerListener(null)
            setAudioFocusChangeDelegate { }
            pause(false)
            // Cleared so media buttons no longer drive an off-screen player.
            mediaButtonManager.onPlay = null
            mediaButtonManager.onPause = null
        }
        viewModel.focus.removeObserver(focusObserver)
    }

    override fun onViewRecycled() {
        try {
            playerView.release()
            L.d("onViewRecycled::release")
        } catch (e: Throwable) {
            L.e(e)
        }
        try {
            mediaButtonManager.release()
        } catch (e: Throwable) {
            L.e(e)
        }
    }

    override fun onViewVisibleToWindow() {
        viewModel.focus.observeForever(focusObserver)
        mediaButtonManager.onPlay = { playerView.start() }
        mediaButtonManager.onPause = { playerView.pause(false) }
        // Captured once per visibility. The listener casts it, so overlays from a custom factory
        // get no time or play-state updates.
        val actionView = first(binding.sfServiceContainer)
        val viewLifecycle = viewLifecycleOwner
        playerView.apply {
            setParentLifecycle(viewLifecycle)
            setPlayerListener(object : SimplePlayerListener() {
                override fun onMediaTime(currentPosition: Long, bufferedPosition: Long, duration: Long) {
                    (actionView as? ShortFormActionView)?.onMediaTime(currentPosition.toInt(), bufferedPosition.toInt(), duration.toInt())
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    (actionView as? ShortFormActionView)?.onPlayWhenReadyChanged(playWhenReady, reason)
                    if (playWhenReady) {
                        mediaButtonManager.setMediaPlaybackState(PlaybackStateCompat.STATE_PLAYING)
                    } else {
                        mediaButtonManager.setMediaPlaybackState(PlaybackStateCompat.STATE_PAUSED)
                    }
                }

                override fun onPlaybackRepeat(repeatMs: Long) {
                    // A repeat while focus is false does nothing, so playback only advances while
                    // the window has focus.
                    if (hasWindowFocus) {
                        viewModel.setState(ShortFormState.NextPlay)
                    }
                }
            })
        }
        readyJob?.cancel()
        // Polls isReady every 200 ms for up to 5000 ms, which is at most 25 checks. On timeout,
        // withTimeout's exception ends this job without hiding the cover or starting playback.
        readyJob = ktvCoroutineScope.launch {
            val deferred = async {
                withTimeout(5000L) {
                    while (!playerView.isReady) {
                        delay(200)
                    }
                    playerView.isReady
                }
            }
            // The player must be ready and the view lifecycle at least RESUMED; otherwise the
            // cover stays and the player stays paused.
            if (deferred.await() && viewLifecycle.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                hideCoverImage()
                // repeat the current video
                playerView.setRepeatMode(1)
                playerView.start()
            }
        }
    }

    companion object {
        /**
         * The view is inflated with attachToParent false because RecyclerView adds the item view
         * to the parent itself.
         */
        fun create(parent: ViewGroup, viewModel: ShortFormViewModel) = ShortFormViewHolder(
                SfPlayerViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                viewModel
        )
    }
}
