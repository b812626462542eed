/*
 * Shows one video of a media editor pager as a preview that can be played, trimmed, filtered,
 * muted and rotated, with an estimated output size label. onViewCreated starts a background read
 * of the video's basic info and, after the first layout, records the controller size and loads the
 * thumbnail into the preview image. The GL-backed player is built lazily by initPlayer on the
 * first tap or when the trim view opens, and it restores trim, filter and mute from
 * editedMediaData. If that happens before the info arrives, initPost defers it until the read
 * completes. A companion counter shared by all instances lets only one fragment hold a built
 * player until removeAndRelease gives it back on page change or view destruction.
 */
package com.kakao.rocket.ui.picker.editor

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.annotation.IntDef
import com.kakao.rocket.R
import com.kakao.rocket.databinding.EditedVideoPreviewLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.filter.FilterHelper
import com.kakao.rocket.ui.picker.filter.VideoFilterEngine
import com.kakao.rocket.ui.picker.imagekiller.GalleryParam
import com.kakao.rocket.ui.picker.imagekiller.ImageWorker
import com.kakao.rocket.ui.picker.imagekiller.VideoGalleryWorker
import com.kakao.rocket.ui.picker.imagekiller.drawablefactory.NoRecyclingBitmapDrawableFactory
import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.utils.BitmapLoadUtils
import com.kakao.rocket.ui.picker.utils.MediaUtils
import com.kakao.rocket.ui.picker.utils.getSecDurationInTrimRange
import com.kakao.rocket.ui.picker.utils.isNeedTranscoding
import com.kakao.rocket.ui.picker.utils.asyncMainThread
import com.kakao.rocket.ui.picker.utils.dispose
import com.kakao.rocket.ui.picker.utils.a11y
import com.kakao.rocket.ui.picker.utils.logging
import com.kakao.rocket.ui.picker.widget.MediaTrimView
import com.kakao.rocket.util.KStringUtils
import com.kakao.talk.video.MediaInfo
import com.kakao.talk.video.MediaInfoRetriever
import com.kakao.talk.video.VideoPlayer
import com.kakao.talk.video.internal.base.VideoPlayerBase
import com.kakao.talk.video.view.GLTextureView
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min
import net.daum.mf.imagefilter.MobileImageFilterLibrary

class VideoEditorFragment : BaseEditedPreviewFragment() {

    companion object {
        private const val ARGUMENT_CONFIG_TYPE = "argument_config_type"
        private const val ARGUMENT_MEDIA_ITEM = "argument_media_item"
        private const val ARGUMENT_ITEM_POSITION = "argument_item_position"
        private const val STATE_NONE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        /**
         * Process-wide count of fragments holding a built player: initPlayer declines while it is
         * above zero and removeAndRelease decrements it, so a second page cannot build its player
         * until the first one is released.
         */
        private val initCount = AtomicInteger(0)

        /**
         * Packs the item, its position and the config type into the arguments that initData reads
         * back.
         */
        @JvmStatic
        fun newInstance(mediaItem: MediaItem, imageItemPosition: Int, configType: Int): VideoEditorFragment {
            val fragment = VideoEditorFragment()
            val args = Bundle()

            args.putParcelable(ARGUMENT_MEDIA_ITEM, mediaItem)
            args.putInt(ARGUMENT_ITEM_POSITION, imageItemPosition)
            args.putInt(ARGUMENT_CONFIG_TYPE, configType)
            fragment.arguments = args

            return fragment
        }
    }

    //org
    private lateinit var orgInfo: MediaInfo
    private var imageItemPosition: Int = 0
    private var uri = ""
    private var configType = -1
    private lateinit var binding: EditedVideoPreviewLayoutBinding

    //player
    private var player = VideoPlayer()
    private var playView: GLTextureView? = null
    @PlayerState
    var playerState: Int = STATE_NONE
        @PlayerState get
        set(value) {
            field = value
        }
    /**
     * Last whole-timeline position reported by onProgress, compared directly with the trim bounds,
     * so it is in the same unit.
     */
    var seek = 0L
    /**
     * Active trim bounds in microseconds; set by initPlayer, onVideoTrimChanged or reset, and
     * zeroed on release.
     */
    private var trimLeftUS = 0L
    private var trimRightUS = 0L

    /**
     * Non-null only while the trim view is shown; playback progress is mirrored into it, and
     * updateBasicInfoView holds off while it is visible.
     */
    private var trimView: MediaTrimView? = null

    //edit
    private var thumbnailBitmap: Bitmap? = null
    /**
     * Unrotated controller box captured once after the first layout; it stays 0 until then, and
     * rotation and output sizing both start from it.
     */
    private var controllerWidth = 0
    private var controllerHeight = 0

    var initLayout = false
    private var imageLoaded = false
    /**
     * Set when a player was requested before orgInfo existed, so retrieveMediaInfo builds the
     * player once the info arrives.
     */
    private var initPost = AtomicBoolean(false)

    private lateinit var videoGalleryWorker: VideoGalleryWorker

    /**
     * Filter last sent to the player; reset clears it only when the id is positive.
     */
    private var lastFilterId = -1
    private var lastFilterIntensity = 0f
    private var lastFilterExtras: HashMap<String, String>? = null
    private var waitingDialog: Dialog? = null

    /**
     * Disposed by removeAndRelease, but only when a player view exists at that time.
     */
    private var mediaRetrieveDisposable: Disposable? = null

    /**
     * 에디터에서는 Default로 30분까지만 지원한다.
     */
    private fun getDefaultTrimRightUS(durationUS: Long): Long {
        return min(durationUS, 1800000000L)
    }

    /**
     * 트랜스 코딩이 필요하거나 편집된 경우 bitrate를 보정한 Size를 리턴한다.
     */
    private fun getDisplayFileSize(bitrate: Long, durationSec: Int): Long {
        // durationSec is the trimmed or full length chosen by the callers; when neither branch
        // condition holds, the original file size is shown unchanged.
        return if (isNeedTranscoding() || editedMediaData.isEdited) {
            MediaUtils.getMinimumVideoSizeApproximately(mediaItem.size, bitrate, durationSec)
        } else {
            mediaItem.size
        }
    }

    /**
     * Returns true only when it built the player now. It returns false when a player is already
     * prepared, when orgInfo has not arrived (after setting initPost so the info read retries), or
     * when another fragment holds initCount.
     */
    private fun initPlayer() : Boolean {
        if (isPlayerAvailableState) {
            return false
        }

        if (!::orgInfo.isInitialized) {
            initPost.set(true)
            return false
        } else if (initCount.get() > 0) {
            return false
        }
        initCount.incrementAndGet()

        playerState = STATE_PREPARING

        playView = GLTextureView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Inserted at index 0 so the other children of playerArea draw above the video surface.
        binding.playerArea.addView(playView, 0)
        // Needs orgInfo, which the check above guarantees, and needs the controller size recorded
        // after layout.
        setVideoOutputSize(editedMediaData.degree)

        player.setFilterEngine(VideoFilterEngine())
        player.setDisplay(playView)
        player.addVideoClip(uri)
        player.setRepeatMode(false)

        // Saved trim goes through onVideoTrimChanged so the bounds, seek position and size label
        // all match. Otherwise the whole clip up to the 30-minute cap is used.
        if (editedMediaData.hasVideoTrimInfo()) {
            onVideoTrimChanged(editedMediaData.trimStartUS, editedMediaData.trimEndUS)
        } else {
            trimLeftUS = 0
            trimRightUS = getDefaultTrimRightUS(orgInfo.durationUS)
        }

        if (editedMediaData.hasFilter()) {
            onSelectedFilter(editedMediaData.filterId, editedMediaData.filterIntensity)
        }

        onVideoMuted(editedMediaData.isMute)

        player.setListener(object : VideoPlayerBase.ClipMoviePlayerListener {
            override fun onProgress(player: VideoPlayerBase, clipIndex: Int, positionAtClip: Long, positionAtWhole: Long) {
                // Hides the thumbnail 300 ms after playback reports progress, but only if still
                // playing then, so a quick pause keeps it on screen.
                if (Views.isVisible(binding.preview)) {
                    binding.preview.postDelayed({
                        if (this@VideoEditorFragment.player.isPlaying) {
                            Views.gone(binding.preview)
                        }
                    }, 300)
                }

                seek = positionAtWhole

                // Keeps playback inside the trim range. Example: with bounds 2,000,000 to
                // 5,000,000, a position of 1,500,000 jumps to 2,000,000, and 5,100,000 triggers
                // completion (pause and rewind).
                if (trimLeftUS > positionAtWhole) {
                    this@VideoEditorFragment.player.seek(trimLeftUS)
                    trimView?.setProgress(trimLeftUS)
                } else if (trimRightUS < positionAtWhole) {
                    onVideoCompletion()
                } else {
                    trimView?.setProgress(positionAtWhole)
                }
            }

            override fun onError(player: VideoPlayerBase, errorCode: Int) {

            }

            override fun onCompletion(player: VideoPlayerBase) {
                onVideoCompletion()
            }
        })

        playerState = STATE_PREPARED

        return true
    }

    private val isPlayerAvailableState: Boolean
        get() = isPlayerState(STATE_PREPARED)


    private fun isPlayerState(@PlayerState state: Int): Boolean {
        return playerState == state
    }

    /**
     * Toggles play and pause, building the player on demand; if the build is declined, the tap
     * does nothing.
     */
    private fun onPlayerClicked() {
        if (!playerInitIfNeeded()) {
            return
        }

        when (player.isPlaying) {
            false -> {
                logging()
                play()
            }
            true -> {
                logging()
                pause()
            }
        }
    }

    /**
     * Completion rewinds to the left trim bound, not to zero, so the next play starts at the
     * trimmed start.
     */
    private fun onVideoCompletion() {
        pause()
        player.seek(trimLeftUS)
        trimView?.setProgress(trimLeftUS)
    }

    /**
     * clearAnimation cancels a pending fade from play(), so the play icon stays visible while
     * paused.
     */
    private fun pause() {
        if (isPlayerAvailableState) {
            player.pause()
            Views.visible(binding.ivPlayPause)
            binding.ivPlayPause.clearAnimation()
            binding.ivPlayPause.setImageResource(R.drawable.mediaedit_btn_video_play)
            binding.ivPlayPause.setContentDescription(getString(R.string.desc_for_play))
        }
    }

    /**
     * The icon fades out over 300 ms after a 2000 ms delay and is hidden at the end only if
     * playback is still running.
     */
    private fun play() {
        if (!playerInitIfNeeded()) {
            return
        }

        player.play()

        Views.visible(binding.ivPlayPause)
        binding.ivPlayPause.setImageResource(R.drawable.mediaedit_btn_video_pause)
        binding.ivPlayPause.setContentDescription(getString(R.string.label_for_stop))

        val fadeOut: Animation = AlphaAnimation(1f, 0f)
        fadeOut.duration = 300
        fadeOut.startOffset = 2000
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (player.isPlaying) {
                    Views.gone(binding.ivPlayPause)
                }
            }
        })
        binding.ivPlayPause.startAnimation(fadeOut)
    }

    private fun playerInitIfNeeded(): Boolean {
        if (isPlayerAvailableState) {
            return true
        }

        return initPlayer()
    }

    /**
     * The player area, the thumbnail and the icon all route to the same toggle.
     */
    private fun registerViewEvent() {
        binding.playerArea.setOnClickListener {
            onPlayerClicked()
        }
        binding.preview.setOnClickListener {
            onPlayerClicked()
        }
        binding.ivPlayPause.setOnClickListener {
            onPlayerClicked()
        }
    }

    /**
     * Acts only when a player view exists. It pauses, removes the single clip added by initPlayer,
     * releases and swaps in a new player, detaches the view, resets state and trim, and returns
     * the initCount slot. Any exception is logged instead of thrown.
     */
    private fun removeAndRelease() {
        try {
            if (playView != null) {
                player.onPause()
                player.removeVideoClip(0)
                player.release()
                player = VideoPlayer()
                playView?.run {
                    if (isAttachedToWindow) {
                        binding.playerArea.removeView(this)
                    }
                }

                playView = null
                playerState = STATE_NONE
                trimLeftUS = 0
                trimRightUS = 0

                initCount.decrementAndGet()

                dispose(mediaRetrieveDisposable)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

    }

    /**
     * Fits the video aspect ratio into the root box. Example: video 1080x1920 in root 1000x1500:
     * 1.5 < 1.78, so width = 1500*0.5625 = 843 and height = 843*1.778 ≈ 1498. A wider video fills
     * the width instead.
     */
    private fun resizeView(width: Int, height: Int, rootWidth: Int, rootHeight: Int) {
        if (rootHeight.toFloat() / rootWidth.toFloat() < height.toFloat() / width.toFloat()) {
            val rootWidth = (rootHeight * (width.toFloat() / height.toFloat())).toInt()
            val rootHeight = (rootWidth * (height.toFloat() / width.toFloat())).toInt()
            binding.playerArea.layoutParams.width = rootWidth
            binding.playerArea.layoutParams.height = rootHeight
        } else {
            val rootHeight = (rootWidth * (height.toFloat() / width.toFloat())).toInt()
            val rootWidth = (rootHeight * (width.toFloat() / height.toFloat())).toInt()
            binding.playerArea.layoutParams.width = rootWidth
            binding.playerArea.layoutParams.height = rootHeight
        }

        binding.playerArea.requestLayout()
    }

    /**
     * Reads the basic info on the io scheduler after a 300 ms delay and handles the result on the
     * main thread. It refreshes the size label, then builds a player that was requested too early.
     */
    private fun retrieveMediaInfo() {
        mediaRetrieveDisposable = Completable.create { emitter: CompletableEmitter ->
            orgInfo = MediaInfoRetriever.getVideoBasicInfo(uri)

            emitter.onComplete()
        }.delay(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(asyncMainThread())
            .subscribe {
                    updateBasicInfoView()
                    if (initPost.get()) {
                        initPlayer()
                        initPost.set(false)
                    }
            }
    }

    // 컨트롤러 영역을 주어진 각도로 회전시키고 크기를 다시 맞춘다.
    private fun rotateAndResizeRootView(degree: Int) {
        val layoutParams = binding.controllerRoot.layoutParams
        binding.controllerRoot.rotation = degree.toFloat()
        // Swaps width and height for 90 and 270; any other remainder (e.g. -90, or angles that are
        // not multiples of 90) leaves the layout params as they are.
        when (degree % 180) {
            0 -> {
                layoutParams.width = controllerWidth
                layoutParams.height = controllerHeight
            }
            90 -> {
                layoutParams.width = controllerHeight
                layoutParams.height = controllerWidth
            }
            else -> Unit
        }
        binding.controllerRoot.layoutParams = layoutParams
        binding.controllerRoot.requestLayout()
        // Only a prepared player is re-fitted. Once the rotated layout has been laid out, the
        // current filter is sent again, and the listener removes itself so this runs only once.
        if (isPlayerAvailableState) {
            setVideoOutputSize(degree)
            binding.controllerRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.controllerRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (editedMediaData.hasFilter()) {
                        onSelectedFilter(editedMediaData.filterId, editedMediaData.filterIntensity)
                    }
                }
            })
        }
    }

    /**
     * Swaps the box for a rotated controller and the video dimensions for 90/270 rotation
     * metadata. Example: a 1920x1080 stream tagged 90 is fitted as 1080x1920. orgInfo must already
     * be set.
     */
    private fun setVideoOutputSize(degree: Int) {
        var rootWidth = controllerWidth
        var rootHeight = controllerHeight
        if (degree == 90 || degree == 270) {
            rootWidth = controllerHeight
            rootHeight = controllerWidth
        }
        if (orgInfo.rotation == 90 || orgInfo.rotation == 270) {
            val videoWidth = orgInfo.height
            val videoHeight = orgInfo.width
            resizeView(videoWidth, videoHeight, rootWidth, rootHeight)
            player.setOutputSize(videoWidth, videoHeight)
        } else {
            val videoWidth = orgInfo.width
            val videoHeight = orgInfo.height
            resizeView(videoWidth, videoHeight, rootWidth, rootHeight)
            player.setOutputSize(videoWidth, videoHeight)
        }
    }

    /**
     * On success the loaded bitmap becomes thumbnailBitmap, the base image for filters and reset.
     * Then updatePreview applies edits and setImageLoaded enables the trim view. On failure the
     * error view replaces the preview.
     */
    private fun showPreview() {
        val partialParam = GalleryParam.create(mediaItem)
        videoGalleryWorker.loadImage(partialParam, binding.preview, ImageWorker.OnLoadListener<GalleryParam> { view: ImageView?, success: Boolean, param: GalleryParam? ->
            if (success) {
                if (view != null) {
                    // Stays null when the loaded drawable is not a BitmapDrawable.
                    val bitmap = (view.drawable as? BitmapDrawable)?.bitmap
                    thumbnailBitmap = bitmap

                    BitmapLoadUtils.setBitmap(bitmap, uri, "ImageEditThumbnail")
                    onPreviewImageLoadSuccess(uri, bitmap)
                }
                updatePreview()
                setImageLoaded(true)
            } else {
                showErrorPreview()
                onPreviewImageLoadFail(2002)
            }
        })
    }

    /**
     * Skipped while the trim view is visible, because onVideoTrimChanged keeps the label current
     * then. The full duration is truncated to whole seconds, e.g. 95,400,000 µs gives 95.
     */
    private fun updateBasicInfoView() {
        if (::orgInfo.isInitialized) {
            orgInfo.run {
                if (trimView?.let { Views.isVisible(it) } == true) {
                    return
                }

                binding.tvFileSize.text = KStringUtils.displayBytesSize(
                    if (editedMediaData.hasVideoTrimInfo())
                        getDisplayFileSize(this.videoBitRate.toLong(),
                            getSecDurationInTrimRange(editedMediaData.trimStartUS, editedMediaData.trimEndUS))
                    else getDisplayFileSize(this.videoBitRate.toLong(), (this.durationUS / 1000 / 1000).toInt())
                )
            }
        }
    }

    /**
     * Without a media item in the arguments nothing is set, and uri stays at its initial value.
     */
    override fun initData() {
        arguments?.let { args ->
            (args.getParcelable<MediaItem>(ARGUMENT_MEDIA_ITEM))?.let {
                mediaItem = it

                imageItemPosition = args.getInt(ARGUMENT_ITEM_POSITION)
                configType = args.getInt(ARGUMENT_CONFIG_TYPE)

                uri = mediaItem.uri

                parentFragment.let {
                    if (it is ImageEditPreviewMaterialProvider) {
                        waitingDialog = (parentFragment as ImageEditPreviewMaterialProvider).waitingDialog
                    }
                }
            }
        }
    }

    override val isImageLoaded: Boolean
        get() = imageLoaded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditedVideoPreviewLayoutBinding.inflate(inflater, container, false)
        a11y()
        return binding.root
    }

    /**
     * Releases the player while binding is still usable, before the base class tears the view
     * down.
     */
    override fun onDestroyView() {
        removeAndRelease()
        super.onDestroyView()
    }

    /**
     * With trimView cleared, updateBasicInfoView is no longer held off, so the label and seek
     * position return to the trimmed start.
     */
    override fun onHiddenTrimView() {
        this.trimView = null

        if (isPlayerAvailableState) {
            player.seek(trimLeftUS)
            updateBasicInfoView()
        }
    }

    /**
     * Release runs immediately in single selection and after 350 ms otherwise. Without a player
     * view nothing is posted and no release happens.
     */
    override fun onPageUnselected() {
        pause()
        Views.visible(binding.preview)
        trimView = null

        playView?.postDelayed({ removeAndRelease() }, if (controller.isSingleSelection) 0L else 350L)
    }

    override fun onPause() {
        if (isPlayerAvailableState) {
            pause()
        }

        super.onPause()
    }

    override fun onProgressDragged(seekTimeUS: Long) {
        player.seek(seekTimeUS)
    }

    /**
     * updatePreview sees that the stored degree differs from the controller rotation and rotates
     * it.
     */
    override fun onRotated(degree: Int) {
        editedMediaData.degree = degree
        updatePreview()
    }

    /**
     * Maps the editor filter id to the video engine id and passes intensity as the "intensity"
     * string extra, then cancels the parent's waiting dialog.
     */
    override fun onSelectedFilter(filterId: String, filterIntensity: Float) {
        lastFilterExtras = HashMap()
        lastFilterId = FilterHelper.findVideoFilterIdByFilterId(filterId)
        lastFilterIntensity = filterIntensity
        lastFilterExtras?.put("intensity", filterIntensity.toString())
        player.setVideoFilter(lastFilterId, lastFilterExtras)

        if (parentFragment is ImageEditPreviewMaterialProvider) {
            val waitingDialog = (parentFragment as ImageEditPreviewMaterialProvider).waitingDialog
            waitingDialog?.cancel()
        }
    }

    /**
     * Requires a loaded thumbnail and a prepared player, or a successful build now. The thumbnail
     * stays for 1 s and is then hidden if the trim view is still shown.
     */
    override fun onShownTrimView(trimView: MediaTrimView) {
        if (!isImageLoaded || !(isPlayerState(STATE_PREPARED) || initPlayer())) {
            return
        }

        this.trimView = trimView

        trimView.setVideo(uri)

        binding.preview.postDelayed( {
            if (this@VideoEditorFragment.trimView != null) {
                Views.gone(binding.preview)
            }
        }, 1000)
    }

    /**
     * After a right-edge drag the player shows the right edge frame (onVideoTrimChanged seeked
     * there), so playback is rewound to the left bound. Drags of a single edge also pause
     * playback.
     */
    override fun onTrimAreaChangeEnd(type: MediaTrimView.ChangeType?) {
        if (type == MediaTrimView.ChangeType.RIGHT) {
            player.seek(trimLeftUS)
            trimView?.setProgress(trimLeftUS)
        }

        trimView?.showProgress()

        if (type != MediaTrimView.ChangeType.BOTH) {
            pause()
        }
    }

    /**
     * Progress is hidden only during single-edge drags; moving both edges keeps it.
     */
    override fun onTrimAreaChangeStart(type: MediaTrimView.ChangeType?) {
        if (type != MediaTrimView.ChangeType.BOTH) {
            trimView?.hideProgress()
        }
    }

    override fun onVideoMuted(checked: Boolean) {
        player.setMute(checked)
        updateBasicInfoView()
    }

    /**
     * Seeks to the edge that moved, preferring the left when both changed. Example: 0–10 s to 2–10
     * s seeks to 2 s. The label then uses the trimmed seconds.
     */
    override fun onVideoTrimChanged(leftUS: Long, rightUS: Long) {
        if (!::orgInfo.isInitialized) return

        if (leftUS != trimLeftUS) {
            player.seek(leftUS)
        } else if (rightUS != trimRightUS) {
            player.seek(rightUS)
        }

        trimLeftUS = leftUS
        trimRightUS = rightUS

        binding.tvFileSize.text = KStringUtils.displayBytesSize(
            getDisplayFileSize(orgInfo.videoBitRate.toLong(),
                getSecDurationInTrimRange(trimLeftUS, trimRightUS))
        )
    }

    /**
     * Click handlers and the info read start at once, while worker creation and controller sizing
     * wait for the first layout, when the view sizes are known.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerViewEvent()
        retrieveMediaInfo()

        // 레이아웃이 잡힌 뒤 미리보기 크기로 Worker를 만들고 컨트롤러 크기를 저장한다.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(object:
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The layout callback can arrive after the fragment is detached; requireContext
                // would throw then.
                if (!isAdded) {
                    return
                }

                val context = requireContext()
                videoGalleryWorker = VideoGalleryWorker(context, binding.preview.width, binding.preview.height)
                videoGalleryWorker.setDrawableFactory(NoRecyclingBitmapDrawableFactory())
                controllerWidth = binding.controllerRoot.width
                controllerHeight = binding.controllerRoot.height
                showPreview()
                initLayout = true
            }
        })

        binding.ivPlayPause.contentDescription = getString(R.string.desc_for_play)
    }

    /**
     * Runs before editedMediaData is replaced because the degree and mute checks read the old
     * edits. It then restores the unfiltered thumbnail and applies the new data.
     */
    override fun reset(newEditedMediaData: EditedMediaData) {
        if (isPlayerAvailableState) {
            trimLeftUS = 0
            trimRightUS = getDefaultTrimRightUS(orgInfo.durationUS)
            player.seek(trimLeftUS)
        }

        if (lastFilterId > 0) {
            lastFilterId = 0
            lastFilterExtras = null
            player.setVideoFilter(lastFilterId, null)
        }

        if (editedMediaData.degree != 0) {
            rotateAndResizeRootView(0)
        }

        if (editedMediaData.isMute) {
            player.setMute(false)
        }

        editedMediaData = newEditedMediaData
        binding.preview.setImageBitmap(thumbnailBitmap)
        updatePreview()
    }

    override fun setImageLoaded(isImageLoaded: Boolean) {
        this.imageLoaded = isImageLoaded
    }

    /**
     * Only the error icon is left visible; the player, the control icon and the thumbnail are
     * hidden.
     */
    override fun showErrorPreview() {
        Views.visible(binding.ivError)
        Views.gone(binding.playerArea)
        Views.gone(binding.ivPlayPause)
        Views.gone(binding.preview)
    }

    /**
     * Refreshes the size label and shows the thumbnail, filtered asynchronously when a filter is
     * set. It rotates the controller only when its current rotation differs from the stored
     * degree, showing the thumbnail during the change.
     */
    override fun updatePreview() {
        updateBasicInfoView()

        if (editedMediaData.hasFilter()) {
            val filterInfo = FilterHelper.get(editedMediaData.filterId)
            MobileImageFilterLibrary.getInstance().filterAsyncWithImage(thumbnailBitmap, filterInfo, editedMediaData.filterIntensity, binding.preview) { _, bitmap, _ ->
                binding.preview.setImageBitmap(bitmap)
                binding.preview.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        } else {
            binding.preview.setImageBitmap(thumbnailBitmap)
        }

        if (binding.controllerRoot.rotation == editedMediaData!!.degree.toFloat()) {
            // 회전이 필요 없을 때
            return
        }

        Views.visible(binding.preview)
        rotateAndResizeRootView(editedMediaData!!.degree)

    }

    /**
     * Limits playerState values to the three constants, checked at source level only.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATE_NONE, STATE_PREPARING, STATE_PREPARED)
    annotation class PlayerState
}
