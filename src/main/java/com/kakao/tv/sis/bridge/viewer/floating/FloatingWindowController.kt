package com.kakao.tv.sis.bridge.viewer.floating

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.LifecycleService
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.databinding.KtvPlayerPopupContainerBinding
import com.kakao.tv.sis.utils.moveTo
import com.kakao.tv.sis.utils.sizeTo
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * The floating viewer's window: adds the popup layout to the window manager (attach), and keeps its
 * position, size and scale (prev*) as the gestures, snaps, rotations and video size changes move it.
 * The window size is the base size for the video's aspect ratio ([viewWidth] x [viewHeight], from
 * [DisplayMetricsCalculator.unit]) times [prevScaleFactor].
 */
internal class FloatingWindowController(
    private val context: LifecycleService,
    private val options: KakaoTVSis.Options,
    private val readPersisted: () -> FloatingPersistedState,
    readRequestedPosition: () -> Int,
) : FloatingViewControl {

    private val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val metrics = DisplayMetricsCalculator(context, options)
    private val restorer = FloatingLayoutParamsRestorer(metrics, options, readRequestedPosition)
    private val magnetAnimator = FloatingMagnetAnimator(windowManager)

    private var views: AttachedViews? = null

    override var prevX: Int = 0
        private set
    override var prevY: Int = 0
        private set
    override var prevWidth: Int = 0
        private set
    override var prevHeight: Int = 0
        private set
    override var prevScaleFactor: Float = MIN_SCALE_FACTOR
        private set
    override var aspectRatio: Float = DEFAULT_ASPECT_RATIO
        private set
    override var lastOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    override var position: LayoutPosition = LayoutPosition.NONE
        private set
    override var isScaling: Boolean = false

    override val viewWidth: Int
        get() = metrics.unit(aspectRatio, lastOrientation)
    override val viewHeight: Int
        get() = (viewWidth / aspectRatio).roundToInt()
    override val deviceWidth: Int
        get() = metrics.deviceWidth(lastOrientation)
    override val deviceHeight: Int
        get() = metrics.deviceHeight(lastOrientation)
    override val statusBarHeight: Int
        get() = metrics.statusBarHeight
    override val snapZonePx: Int
        get() = metrics.snapZonePx

    private val margins: Margins
        get() = Margins(metrics.marginLeft, metrics.marginTop, metrics.marginRight, metrics.marginBottom)

    private val maxScaleFactor: Float
        get() = if (aspectRatio < 1f) MAX_SCALE_FACTOR_VERTICAL else MAX_SCALE_FACTOR

    /**
     * Inflates the popup layout and adds it as an overlay window, at the persisted position when it
     * still fits the video (same aspect ratio), otherwise at the requested or configured corner.
     */
    fun attach(): AttachedViews {
        metrics.refresh()
        val persisted = readPersisted()
        aspectRatio = persisted.videoAspectRatio
        prevScaleFactor = persisted.scaleFactor.coerceIn(MIN_SCALE_FACTOR, maxScaleFactor)
        position = persisted.position

        val width = (viewWidth * prevScaleFactor).roundToInt()
        val height = (viewHeight * prevScaleFactor).roundToInt()
        val params = WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            x = persisted.x
            y = persisted.y
        }
        // Invalid persisted values fall back to the default corner; a position kept from the other
        // orientation is moved into this one.
        val restored = restorer.applyDefaultIfPersistedInvalid(
            params, persisted, aspectRatio, width, height, lastOrientation
        )
        if (restored == null && persisted.orientation != lastOrientation) {
            restorer.resolveInDeviceMetrics(
                params, viewWidth, viewHeight, prevScaleFactor, persisted.x, persisted.y, lastOrientation
            )
        }
        prevX = params.x
        prevY = params.y
        prevWidth = width
        prevHeight = height

        val binding = KtvPlayerPopupContainerBinding.inflate(LayoutInflater.from(context))
        windowManager.addView(binding.root, params)
        return AttachedViews(
            binding.root,
            binding.ktvTouchView,
            binding.kakaotvPlayerView,
            binding.ktvFloatingGuideView.root
        ).also { views = it }
    }

    /**
     * Stops the magnet animation and removes the window; safe to call more than once.
     */
    fun detach() {
        magnetAnimator.cancel()
        val root = views?.root
        views = null
        if (root != null && root.isAttachedToWindow) {
            windowManager.removeViewImmediate(root)
        }
    }

    override fun moveTo(x: Int, y: Int) {
        prevX = x
        prevY = y
        windowManager.moveTo(views?.root, x, y)
    }

    /**
     * Moves and resizes the window only; the kept size (prevWidth, prevHeight) stays, as while a
     * pinch runs in an enlarged window.
     */
    override fun moveAndResize(x: Int, y: Int, width: Int, height: Int) {
        prevX = x
        prevY = y
        windowManager.moveTo(views?.root, x, y, width, height)
    }

    override fun applyScale(result: FloatingScaleResult) {
        prevScaleFactor = result.prevScaleFactor
        prevX = result.prevX
        prevY = result.prevY
        prevWidth = result.prevWidth
        prevHeight = result.prevHeight
        windowManager.moveTo(views?.root, prevX, prevY)
    }

    /**
     * Ends a pinch: a scale damped below the minimum springs back to it, and the window takes the
     * content's size again.
     */
    override fun applyScaleEnd() {
        val scale = prevScaleFactor.coerceIn(MIN_SCALE_FACTOR, maxScaleFactor)
        if (scale != prevScaleFactor) {
            val result = computeScaleResult(
                viewWidth, viewHeight, scale, maxScaleFactor, MIN_SCALE_FACTOR,
                prevWidth, prevHeight, prevX, prevY, deviceWidth, deviceHeight, statusBarHeight
            )
            prevScaleFactor = result.prevScaleFactor
            prevX = result.prevX
            prevY = result.prevY
            prevWidth = result.prevWidth
            prevHeight = result.prevHeight
        }
        windowManager.moveTo(views?.root, prevX, prevY, prevWidth, prevHeight)
    }

    /**
     * A drag to ([prevX], [prevY]): the window follows, leaves any snapped position, and fades as it
     * leaves the screen; far enough out it is to be dismissed on release.
     */
    override fun applyScroll(prevX: Int, prevY: Int): AlphaResult {
        magnetAnimator.cancel()
        moveTo(prevX, prevY)
        position = LayoutPosition.NONE
        val result = FloatingGeometry.updatePlayerAlpha(
            ViewBox(prevX, prevY, prevWidth, prevHeight),
            Rect4(0, -statusBarHeight, deviceWidth, deviceHeight - statusBarHeight),
            DISMISS_PERCENT,
            MIN_ALPHA
        )
        views?.root?.alpha = result.alpha
        return result
    }

    /**
     * Gives the window (and its content) the size of the current scale and ratio again, kept on the
     * screen.
     */
    override fun ensureSize() {
        if (views == null) return
        val width = (viewWidth * prevScaleFactor).roundToInt()
        val height = (viewHeight * prevScaleFactor).roundToInt()
        if (width == prevWidth && height == prevHeight) return
        resize(width, height, videoSizeChanged = false)
    }

    /**
     * The video's ratio changed: the window takes the new ratio's size and keeps its snapped side.
     */
    fun onVideoAspectRatioChanged(ratio: Float) {
        if (ratio <= 0f || abs(ratio - aspectRatio) < ASPECT_RATIO_EPSILON) return
        aspectRatio = ratio
        prevScaleFactor = prevScaleFactor.coerceIn(MIN_SCALE_FACTOR, maxScaleFactor)
        if (views == null) return
        resize(
            (viewWidth * prevScaleFactor).roundToInt(),
            (viewHeight * prevScaleFactor).roundToInt(),
            videoSizeChanged = true
        )
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == lastOrientation) return
        lastOrientation = newConfig.orientation
        metrics.refresh()
        val root = views?.root ?: return
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        val xy = restorer.resolveInDeviceMetrics(
            params, viewWidth, viewHeight, prevScaleFactor, prevX, prevY, lastOrientation
        )
        val width = (viewWidth * prevScaleFactor).roundToInt()
        val height = (viewHeight * prevScaleFactor).roundToInt()
        prevX = xy.x
        prevY = xy.y
        prevWidth = width
        prevHeight = height
        windowManager.moveTo(root, xy.x, xy.y, width, height)
        resizeContent(width, height)
    }

    fun resetPercentXY() = restorer.resetPercentXY()

    /**
     * After a drag: a window near an edge or corner is pulled to it (with the margins) and keeps that
     * position; elsewhere it stays where it was let go.
     */
    fun startMagnetAnimation() {
        val resolved = FloatingGeometry.resolveViewPosition(
            ViewBox(prevX, prevY, prevWidth, prevHeight),
            Device(deviceWidth, deviceHeight),
            margins,
            statusBarHeight,
            snapZonePx,
            position,
            false
        )
        position = resolved.newPosition
        if (resolved.x == prevX && resolved.y == prevY) return
        magnetAnimator.start(views?.root, Point(prevX, prevY), Point(resolved.x, resolved.y)) {
            prevX = it.x
            prevY = it.y
        }
    }

    /**
     * Moves the window to the corner [corner] (inside the margins), animated.
     */
    fun snapToCorner(corner: LayoutPosition) {
        val resolved = FloatingGeometry.resolveViewPosition(
            ViewBox(prevX, prevY, prevWidth, prevHeight),
            Device(deviceWidth, deviceHeight),
            margins,
            statusBarHeight,
            snapZonePx,
            corner,
            true
        )
        position = resolved.newPosition
        magnetAnimator.start(views?.root, Point(prevX, prevY), Point(resolved.x, resolved.y)) {
            prevX = it.x
            prevY = it.y
        }
    }

    private fun resize(width: Int, height: Int, videoSizeChanged: Boolean) {
        val resolved = FloatingGeometry.resolveViewPosition(
            ViewBox(prevX, prevY, width, height),
            Device(deviceWidth, deviceHeight),
            margins,
            statusBarHeight,
            snapZonePx,
            position,
            videoSizeChanged
        )
        position = resolved.newPosition
        prevWidth = width
        prevHeight = height
        magnetAnimator.jump(views?.root, Point(resolved.x, resolved.y), width, height) {
            prevX = it.x
            prevY = it.y
        }
        resizeContent(width, height)
    }

    private fun resizeContent(width: Int, height: Int) {
        views?.touch?.sizeTo(width, height)
        views?.player?.sizeTo(width, height)
        views?.guide?.sizeTo(width, height)
    }

    private companion object {
        const val DEFAULT_ASPECT_RATIO = 1.777f
        const val ASPECT_RATIO_EPSILON = 0.01f

        /** Share of the window outside the screen past which a release dismisses it. */
        const val DISMISS_PERCENT = 0.3f
        const val MIN_ALPHA = 0.3f
    }
}
