/*
 * Shows a single AdFit native ad as a page of a short-form list and drives its playback from the
 * holder's visibility callbacks. `bindUI` starts an asynchronous load, and `onLoaded` binds the ad
 * views and records `mediaType`, which every later branch switches on. It also prepares video ads.
 * When the holder becomes visible, an image ad starts a countdown timer, while a video ad waits
 * for preparation and then plays from the start. When either finishes, the view model is told to
 * advance, unless the user is dragging; in that case the position is queued and `onDragging`
 * advances once the drag ends. Invisibility pauses playback and detaches listeners, while
 * recycling or destruction also releases the loader and resets `mediaType` to 0.
 */
package com.kakao.shortform.viewholder

import com.kakao.adfit.ads.OnPrivateAdEventListener
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.kakao.adfit.ads.media.AdFitVideoAdController
import com.kakao.adfit.ads.media.MediaAdView
import com.kakao.adfit.ads.media.NativeAdBinder
import com.kakao.adfit.ads.media.NativeAdLayout
import com.kakao.shortform.adapter.ListViewHolder
import com.kakao.shortform.adfit.AdFitImageTimer
import com.kakao.shortform.adfit.AdFitLoader
import com.kakao.shortform.adfit.ImageTimer
import com.kakao.shortform.adfit.ImageTimerState
import com.kakao.shortform.data.domain.ListItem
import com.kakao.shortform.extension.fadeIn
import com.kakao.shortform.extension.fadeOut
import com.kakao.shortform.extension.fastBlur
import com.kakao.shortform.extension.toMask
import com.kakao.shortform.viewmodel.ShortFormState
import com.kakao.shortform.viewmodel.ShortFormViewModel
import com.kakao.tv.player.R
import com.kakao.tv.player.databinding.SfAdfitViewholderBinding
import com.kakao.tv.tool.coroutines.ktvCoroutineScope
import com.kakao.tv.tool.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.LinkedList
import java.util.Queue

/**
 * `onRemoved` receives the adapter position to drop, read at the moment a load fails or the video
 * controller reports an error.
 */
class AdFitViewHolder(
    private val binding: SfAdfitViewholderBinding,
    private val viewModel: ShortFormViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val onRemoved: (position: Int) -> Unit,
) : ListViewHolder(binding.root) {

    /**
     * Replaced on every `bindUI` after the previous loader is released, and cleared in
     * `release()`; a null loader counts as not loading in the wait loop.
     */
    private var loader: AdFitLoader? = null
    private var item: ListItem.Ad? = null
    /**
     * Only used when `mediaType` is 1; it is created each time the holder becomes visible and set
     * to null by `releaseImageTimer`.
     */
    private var countTimer: ImageTimer? = null
    /**
     * Holds the coroutine that waits for the video to be prepared. It is cancelled on invisibility
     * and on release, so a wait that ends late cannot start playback on a page that has already
     * scrolled away.
     */
    private var videoStartJob: Job? = null
    // 1: image ad, 2: video ad
    private var mediaType: Int = 0
    /**
     * Positions whose ad finished while the user was dragging. `onDragging` removes at most one
     * entry per drag end, and only its presence matters, not its value.
     */
    private val queue: Queue<Int> = LinkedList()

    /**
     * Both observers are registered with `observeForever` when visible, so they are not bound to a
     * lifecycle and must be removed explicitly on invisibility.
     */
    private val muteObserver = Observer<Boolean> { onMute(it) }
    private val draggingObserver = Observer<Boolean> { onDragging(it) }
    /**
     * A single tap toggles pause and resume. Image ads toggle the timer and video ads toggle the
     * controller. Any other timer or controller state is ignored, and an unknown `mediaType` does
     * nothing.
     */
    private val gestureDetector = GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            when (mediaType) {
                1 -> {
                    when (countTimer?.state) {
                        ImageTimerState.PAUSED -> {
                            countTimer?.let { startImageTimer(it) }
                            playButton.fadeOut(R.drawable.ktv_ic_pause)
                        }

                        ImageTimerState.STARTED -> {
                            countTimer?.let { pauseImageTimer(it) }
                            playButton.fadeIn(R.drawable.ktv_ic_play)
                        }

                        else -> {}
                    }
                }
                2 -> {
                    when (mediaAdView.videoAdController.state) {
                        AdFitVideoAdController.State.PLAYING -> {
                            mediaAdView.onPauseButtonClicked()
                            playButton.fadeIn(R.drawable.ktv_ic_play)
                        }
                        AdFitVideoAdController.State.PAUSED -> {
                            mediaAdView.onPlayButtonClicked()
                            playButton.fadeOut(R.drawable.ktv_ic_pause)
                        }
                        else -> {}
                    }
                }
            }
            // Always reports the tap as handled.
            return true
        }
    })
    /**
     * Reads `bindingAdapterPosition` when the failure arrives, not when `bindUI` ran.
     */
    private val onFailed: () -> Unit = { onRemoveAt(bindingAdapterPosition) }
    /**
     * Runs when the loader succeeds. It logs private-ad URLs, stores `mediaType` for later
     * branches and binds every ad view into `adContainer`, with the container and media view made
     * non-clickable. It then prepares per type: image ads hide the play button, and video ads
     * begin preparing.
     */
    private val onLoaded: (NativeAdBinder) -> Unit = { binder ->
        binder.privateAdEventListener = OnPrivateAdEventListener { url ->
            L.d("adfit::url=$url")
        }
        mediaType = binder.mediaType
        binder.bind(
            NativeAdLayout.Builder(adContainer)
                .setMediaAdView(mediaAdView)
                .setProfileIconView(profileIconImageView)
                .setProfileNameView(profileNameTextView)
                .setAdInfoIconView(adInfoIconImageView)
                .setTitleView(titleTextView)
                .setBodyView(descriptionTextView)
                .setCallToActionButton(callToActionButton)
                .setContainerViewClickable(false)
                .setMediaAdViewClickable(false)
                .build()
        )
        when (mediaType) {
            1 -> {
                progressBar.visibility = View.VISIBLE
                playButton.setImageDrawable(null)
                playButton.visibility = View.GONE
            }
            2 -> {
                progressBar.visibility = View.VISIBLE
                // Starting preparation here is what lets `videoAdController.isPrepared` become
                // true for the polling loop in `onViewVisibleToWindow`.
                mediaAdView.videoAdController.prepare()
            }
            else -> { /** Nothing happened */ }
        }
    }
    /**
     * Tied to the host lifecycle only while visible. ON_PAUSE pauses only the image timer, so on
     * ON_RESUME a paused timer shows the play icon instead of resuming on its own. ON_DESTROY
     * stops the timer.
     */
    private val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (countTimer?.state == ImageTimerState.PAUSED) {
                    playButton.setImageResource(R.drawable.ktv_ic_play)
                    playButton.visibility = View.VISIBLE
                }
            }
            Lifecycle.Event.ON_PAUSE -> countTimer?.pause()
            Lifecycle.Event.ON_DESTROY -> releaseImageTimer()
            else -> { /** Nothing happened */ }
        }
    }

    init {
        // Every touch on the front overlay goes to the gesture detector and is consumed by
        // returning true. `performClick` is still called for each event so that click handling and
        // accessibility see it.
        binding.mediaAdViewFront.setOnTouchListener { view, event ->
            if (event == null) return@setOnTouchListener true
            gestureDetector.onTouchEvent(event)
            view.performClick()
            return@setOnTouchListener true
        }
    }


    /**
     * Non-ad items are ignored. Any earlier loader is released first, so only one load per holder
     * is in flight, and a null `adUnitId` is passed as an empty string. Results arrive later
     * through `onLoaded` or `onFailed`.
     */
    override fun bindUI(item: ListItem, position: Int) {
        if (item !is ListItem.Ad) return
        this.item = item
        loader?.release()
        this.loader = null
        val loader = AdFitLoader.create(itemView.context, lifecycleOwner, item.adUnitId.orEmpty())
        loader.load(onLoaded, onFailed)
        this.loader = loader
    }

    override fun onDestroy() {
        release()
    }

    override fun onViewAttachedToWindow() {

    }

    override fun onViewDetachedFromWindow() {

    }

    /**
     * Stops the media and detaches every callback, but keeps the loader and `mediaType`, so
     * becoming visible again can restart the same ad. The video is only paused here;
     * `resetPosition` on the next visibility rewinds it.
     */
    override fun onViewInVisibleToWindow() {
        videoStartJob?.cancel()
        videoStartJob = null
        when (mediaType) {
            1 -> releaseImageTimer()
            2 -> {
                mediaAdView.videoAdController.pause()
                mediaAdView.videoAdController.onStateChangedListener = null
                mediaAdView.videoAdController.onProgressChangedListener = null
                mediaAdView.videoAdController.onVolumeChangedListener = null
            }
        }
        viewModel.mute.removeObserver(muteObserver)
        viewModel.dragging.removeObserver(draggingObserver)
        lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
    }

    /**
     * Full teardown, including the loader and `mediaType`, because the holder may next be bound to
     * a different item.
     */
    override fun onViewRecycled() {
        release()
        L.d("onViewRecycled::release")
    }

    /**
     * Registers the observers and resets progress, then masks the profile icon and starts the
     * media for the loaded type. If the ad has not finished loading yet, `mediaType` is still 0
     * and nothing starts.
     */
    override fun onViewVisibleToWindow() {
        viewModel.mute.observeForever(muteObserver)
        viewModel.dragging.observeForever(draggingObserver)
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        progressBar.progress = 0
        val drawable = profileIconImageView.drawable
        // `toBitmap` uses the intrinsic size by default, and a bitmap cannot have a zero or
        // negative dimension, so icons without a real size keep their current image.
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            val bitmap = drawable.toBitmap()
            val maskBitmap = bitmap.toMask(R.drawable.ktv_mask_squarecle, bitmap.width, bitmap.height)
            profileIconImageView.setImageDrawable(null)
            profileIconImageView.setImageBitmap(maskBitmap)
        }
        when (mediaType) {
            1 -> {
                // `createImageTimer` already stores the new timer in `countTimer`; the assignment
                // below stores the same instance again.
                val timer = createImageTimer()
                startImageTimer(timer)
                countTimer = timer
                playButton.visibility = View.GONE
                playButton.setImageDrawable(null)
                // A blurred copy of the main image fills the backdrop. `RenderEffect` needs API 31
                // (S); older devices blur a bitmap copy on the IO dispatcher and post the result
                // back to the view.
                mediaAdView.mainImageView.drawable?.let { drawable ->
                    backgroundView.visibility = View.VISIBLE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        backgroundView.setImageDrawable(drawable)
                        backgroundView.setRenderEffect(
                            RenderEffect.createBlurEffect(
                                200f,
                                200f,
                                Shader.TileMode.DECAL
                            )
                        )
                    } else {
                        ktvCoroutineScope.launch {
                            val bitmap = withContext(Dispatchers.IO) {
                                drawable.toBitmap().fastBlur(50)
                            }
                            backgroundView.post {
                                backgroundView.setImageBitmap(bitmap)
                            }
                        }
                    }
                    // Returning here skips the backdrop clearing at the end of the method, which
                    // would otherwise undo the image just set. If there is no main image drawable,
                    // control falls through and the backdrop is cleared.
                    return
                }
            }
            2 -> {
                // Polls every 20 ms until the loader is idle and the controller is prepared,
                // within `withTimeoutOrNull(5000L)`. A timeout yields null, which becomes false,
                // and then nothing plays. For example, if preparation finishes after about 1.2 s,
                // the loop runs about 60 times and then returns true.
                videoStartJob = ktvCoroutineScope.launch {
                    val isSuccessful = async {
                        withTimeoutOrNull(5000L) {
                            while (loader.isLoading() || !mediaAdView.videoAdController.isPrepared) {
                                delay(20L)
                            }
                            return@withTimeoutOrNull true
                        } ?: false
                    }.await()
                    if (isSuccessful) {
                        mediaAdView.run {
                            useCustomVideoControls = true
                            videoAdController.onVolumeChangedListener = { }
                            // IDLE and INITIALIZED show the ad and the play button. COMPLETED
                            // advances the list, or defers that while dragging, and ERROR asks the
                            // owner to remove this item.
                            videoAdController.onStateChangedListener = { state ->
                                when (state) {
                                    AdFitVideoAdController.State.IDLE -> {
                                        visibility = View.VISIBLE
                                        textError.visibility = View.GONE
                                        infoView.visibility = View.VISIBLE
                                        playButton.visibility = View.VISIBLE
                                    }
                                    AdFitVideoAdController.State.INITIALIZED -> {
                                        visibility = View.VISIBLE
                                        textError.visibility = View.GONE
                                        infoView.visibility = View.VISIBLE
                                        playButton.visibility = View.VISIBLE
                                    }
                                    AdFitVideoAdController.State.LOADING -> { /** nothing to do*/ }
                                    AdFitVideoAdController.State.PLAYING -> {
                                        playButton.visibility = View.GONE
                                    }
                                    AdFitVideoAdController.State.PAUSED -> {
                                        playButton.visibility = View.VISIBLE
                                        playButton.setImageResource(R.drawable.ktv_ic_play)
                                    }
                                    AdFitVideoAdController.State.COMPLETED -> {
                                        // Queuing instead of advancing avoids switching pages
                                        // during a drag; `onDragging(false)` later consumes the
                                        // entry and advances.
                                        if (dragging) {
                                            queue.offer(bindingAdapterPosition)
                                        } else {
                                            viewModel.setState(ShortFormState.NextPlay)
                                        }
                                    }
                                    AdFitVideoAdController.State.ERROR -> {
                                        onRemoveAt(bindingAdapterPosition)
                                    }
                                }
                            }
                            // The maximum is set to the duration on every tick, and `currentTime`
                            // is truncated to an Int for the bar.
                            videoAdController.onProgressChangedListener = { currentTime ->
                                progressBar.max = videoAdController.duration
                                progressBar.progress = currentTime.toInt()
                            }
                            playButton.visibility = View.GONE
                            // Rewinding before `play()` makes every return to visibility start the
                            // video from the beginning.
                            videoAdController.resetPosition()
                            videoAdController.play()
                        }
                    }
                }
            }
            else -> { /** Nothing happened */ }
        }
        // Reached for video ads, for unknown types and for image ads without a main drawable; it
        // removes any backdrop left from an earlier ad.
        backgroundView.setImageDrawable(null)
        backgroundView.setImageBitmap(null)
        backgroundView.visibility = View.GONE
    }


    /**
     * Lets a nullable loader be queried directly; a null loader reports not loading.
     */
    fun AdFitLoader?.isLoading(): Boolean = this?.isLoading() ?: false

    private val adContainer
        get() = binding.adContainer

    val mediaAdView: MediaAdView
        get() = binding.mediaAdView

    /**
     * A null LiveData value is treated as not dragging.
     */
    private val dragging: Boolean
        get() = viewModel.dragging.value ?: false

    private val progressBar
        get() = binding.progressBar

    private val backgroundView
        get() = binding.backgroundView

    private val textError
        get() = binding.textErrorShortForm

    private val infoView
        get() = binding.infoView

    private val playButton
        get() = binding.playButton

    private val profileIconImageView
        get() = binding.profileIconImageView

    private val profileNameTextView
        get() = binding.profileNameTextView

    private val adInfoIconImageView
        get() = binding.adInfoIconImageView

    private val titleTextView
        get() = binding.titleTextView

    private val descriptionTextView
        get() = binding.descriptionTextView

    private val callToActionButton
        get() = binding.callToActionButton


    /**
     * Acts only when dragging stops. If a finish was queued meanwhile, one entry is removed and
     * the list is told to advance.
     */
    private fun onDragging(dragging: Boolean) {
        if (dragging) return
        if (queue.poll() != null) {
            viewModel.setState(ShortFormState.NextPlay)
        }
    }

    /**
     * Applies the mute flag straight to the video controller, whatever `mediaType` is.
     */
    private fun onMute(value: Boolean) {
        mediaAdView.run {
            if (value) videoAdController.mute() else videoAdController.unmute()
        }
    }

    private fun onRemoveAt(position: Int) {
        onRemoved(position)
    }

    private fun pauseImageTimer(timer: ImageTimer) {
        timer.pause()
    }

    /**
     * The first callback maps the timer's duration and elapsed seconds onto the progress bar. The
     * finish callback follows the same advance-or-queue rule as a completed video.
     */
    private fun startImageTimer(timer: ImageTimer) {
        timer.start(
            { duration, seconds ->
                progressBar.max = duration.toInt()
                progressBar.progress = seconds.toInt()
            },
            {
                if (dragging) {
                    queue.offer(bindingAdapterPosition)
                } else {
                    viewModel.setState(ShortFormState.NextPlay)
                }
            }
        )
    }

    companion object {
        /**
         * Inflates without attaching to `parent`, because the list attaches the item view itself.
         */
        fun create(
            parent: ViewGroup,
            viewModel: ShortFormViewModel,
            lifecycleOwner: LifecycleOwner,
            onRemoved: (Int) -> Unit
        ): AdFitViewHolder {
            val binding = SfAdfitViewholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AdFitViewHolder(binding, viewModel, lifecycleOwner, onRemoved)
        }
    }

    /**
     * Does nothing when there is no timer; otherwise it stops the timer and drops the reference.
     */
    private fun releaseImageTimer() {
        countTimer?.stop()
        countTimer = null
    }

    /**
     * Stops the current media and releases the loader. Setting `mediaType` to 0 makes later
     * visibility and tap handling do nothing until a new load completes. It also hides the
     * backdrop and the play button.
     */
    private fun release() {
        videoStartJob?.cancel()
        videoStartJob = null
        when (mediaType) {
            1 -> {
                releaseImageTimer()
            }
            2 -> {
                mediaAdView.videoAdController.pause()
                mediaAdView.videoAdController.onStateChangedListener = null
                mediaAdView.videoAdController.onProgressChangedListener = null
                mediaAdView.videoAdController.onVolumeChangedListener = null
            }
            else -> { /** Nothing happened */ }
        }
        loader?.release()
        loader = null
        mediaType = 0
        backgroundView.setImageDrawable(null)
        backgroundView.visibility = View.GONE
        playButton.setImageDrawable(null)
        playButton.visibility = View.GONE
    }

    /**
     * Stops any earlier timer before constructing a new one with `5000L`, so the holder never runs
     * two timers at once.
     */
    private fun createImageTimer(): ImageTimer {
        releaseImageTimer()
        val timer = AdFitImageTimer(5000L)
        this.countTimer = timer
        return timer
    }
}
