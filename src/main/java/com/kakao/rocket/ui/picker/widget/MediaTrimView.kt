/*
 * Shows a horizontally scrolling strip of video thumbnails under a trim bar, where two draggable
 * handles pick a time range and a progress marker marks a playback time. Pixel positions map to
 * time through the strip's total width: a time is the fraction of thumbnailViewTotalSize at
 * (scrollOffset plus handle padding), times mediaDuration in milliseconds, times 1000 for
 * microseconds. setVideo loads a loader, and rebuild sizes the strip once the view has a width,
 * either right away or on the first global layout. Handle drags and strip scrolls both change the
 * paddings or scrollOffset and report through onStart, onChanged and onEnd to the listener.
 * Durations checked against the limits are divided by timelapse first.
 */
package com.kakao.rocket.ui.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.picker.ThumbnailLoaderBase
import com.kakao.rocket.ui.picker.VideoThumbnailLoader
import com.kakao.rocket.ui.picker.utils.MetricsUtils
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class MediaTrimView : FrameLayout {
    companion object {
        /**
         * Limits in milliseconds; the default maximum is 30 minutes.
         */
        const val DEFAULT_MIN_TRIM_DURATION: Long = 1 * 1000
        const val DEFAULT_MAX_TRIM_DURATION: Long = 30 * 60 * 1000

        /**
         * Sizes in dp. The larger margin and height make room for the max-duration guide text when
         * a custom limit is set.
         */
        private const val TOP_MARGIN_FOR_DEFAULT_LIMITED_DURATION = 14F
        private const val TOP_MARGIN_FOR_CUSTOM_LIMITED_DURATION = 34F
        private const val HEIGHT_FOR_DEFAULT_LIMITED_DURATION_ROOT_CONTAINER = 100F
        private const val HEIGHT_FOR_CUSTOM_LIMITED_DURATION_ROOT_CONTAINER = 120F
    }

    /**
     * LEFT and RIGHT name the handle being dragged, and BOTH names a strip scroll, which moves
     * both edges of the range in time.
     */
    enum class ChangeType {
        LEFT,
        RIGHT,
        BOTH
    }

    /**
     * Positions passed to onTrimAreaChanged and onProgressDragged are in microseconds, and
     * onTrimAreaInitialize receives mediaDuration as the loader reports it.
     */
    interface MediaTrimViewListener {
        fun onTrimAreaInitialize(v: MediaTrimView, duration: Long)
        fun onTrimAreaChangeStart(v: MediaTrimView, type: ChangeType)
        fun onTrimAreaChanged(v: MediaTrimView, leftTimePosition: Long, rightTimePosition: Long, type: ChangeType)
        fun onTrimAreaChangeEnd(v: MediaTrimView, type: ChangeType)
        fun onProgressDragged(seekTimeUS: Long)
    }

    interface OnHandleMoveListener {
        fun onHandleMoveStart(v: View)
        fun onHandleMove(v: View, offset: Float)
        fun onHandleMoveEnd(v: View)
    }

    lateinit var rootContainer: RelativeLayout

    /**
     * In milliseconds of output time. Rebuilds only once laid out, because with width 0
     * trimAreaWidth is not yet known, and the global layout listener will rebuild later.
     */
    var maxTrimDuration: Long = DEFAULT_MAX_TRIM_DURATION
        set(duration) {
            field = duration
            if (width != 0) {
                rebuild()
            }
        }

    /**
     * Minutes use integer division and seconds are rounded, so 90,400,000 µs gives minutes 1 and
     * seconds round(90.4) % 60 = 30, which prints "1:30".
     */
    private fun getDisplayClipLength(lengthUS: Long) : String {
        return String.format(Locale.US, "%d:%02d", (lengthUS/60)/1000/1000, ((lengthUS / 1000.0) / 1000.0).roundToInt() % 60)
    }

    /**
     * Used when there is no custom limit: it removes the guide text and pulls the trim bar up into
     * the shorter container.
     */
    private fun hideDurationGuideAndContractHeight() {
        rootContainer.layoutParams?.apply {
            height = MetricsUtils.dipToPixel(HEIGHT_FOR_DEFAULT_LIMITED_DURATION_ROOT_CONTAINER)
        }
        (trimBar.layoutParams as RelativeLayout.LayoutParams?)?.apply {
            topMargin = MetricsUtils.dipToPixel(TOP_MARGIN_FOR_DEFAULT_LIMITED_DURATION)
        }
        tvMaxDurationDescription.visibility = View.GONE
    }

    /**
     * Shows the limit in whole seconds through the string resource's format, for example 15000 ms
     * gives 15.
     */
    private fun showDurationGuideAndExpandHeight() {
        rootContainer.layoutParams?.apply {
            height = MetricsUtils.dipToPixel(HEIGHT_FOR_CUSTOM_LIMITED_DURATION_ROOT_CONTAINER)
        }
        (trimBar.layoutParams as RelativeLayout.LayoutParams?)?.apply {
            topMargin = MetricsUtils.dipToPixel(TOP_MARGIN_FOR_CUSTOM_LIMITED_DURATION)
        }
        tvMaxDurationDescription.visibility = View.VISIBLE
        tvMaxDurationDescription.text = String.format(
            Locale.US,
            context.getString(R.string.text_for_video_trim_max_duration_description),
            maxTrimDuration / 1000
        )
    }

    var videoUri: String? = null
        private set

    /**
     * In milliseconds of output time, so it is compared after dividing source time by timelapse.
     */
    private val minTrimDuration: Long = 1 * 1000
    private var loader: ThumbnailLoaderBase? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Playback speed factor: output duration is source duration divided by this value.
     */
    private var timelapse: Float = 1F

    internal var listener: MediaTrimViewListener? = null

    /**
     * Treated as milliseconds everywhere; zero means no media is loaded, and rebuild and
     * setProgress then do nothing.
     */
    var mediaDuration: Long = 0
    private var timelapsedDuration: Long = 0
    /**
     * Full pixel width of all thumbnails together, which is the denominator of every pixel-to-time
     * conversion.
     */
    private var thumbnailViewTotalSize: Int = 0
    private var thumbnailDuration: Long = 0
    private var thumbnailCount: Int = 0
    /**
     * Pixels the thumbnail strip has scrolled past the left edge of the trim area.
     */
    private var scrollOffset: Float = 0F
    private var trimAreaWidth: Int = 0
    /**
     * Each handle is 26dp wide; the same width sizes the padding items at both ends of the strip.
     */
    private var leftHandleWidth = MetricsUtils.dipToPixel(26F)
    private var rightHandleWidth = MetricsUtils.dipToPixel(26F)
    /**
     * Last requested progress in microseconds, kept so onGlobalLayout can place the marker again
     * once it has a width.
     */
    private var timeProgress: Long = 0

    lateinit var tvMaxDurationDescription: TextView
    lateinit var trimBar: View
    lateinit var leftHandle: View
    lateinit var rightHandle: View
    lateinit var leftPadding: View
    lateinit var rightPadding: View
    lateinit var thumbnailView: RecyclerView
    lateinit var progressBar: ImageView
    lateinit var clipLength: TextView
    /**
     * Width of the left padding view, that is, the pixel distance from the trim area's left edge
     * to the left end of the selection; the setter resizes that view directly.
     */
    var leftOffset: Float = 0F
        set(offset) {
            field = offset
            leftPadding.layoutParams.width = offset.toInt()
            leftPadding.requestLayout()
        }
    /**
     * Width of the right padding view, measured inward from the trim area's right edge.
     */
    var rightOffset: Float = 0F
        set(offset) {
            field = offset
            rightPadding.layoutParams.width = offset.toInt()
            rightPadding.requestLayout()
        }

    private var lastType: ChangeType? = null

    /**
     * Drags one handle by resizing the padding view beside it; the same class serves both sides,
     * with leftHandle flipping the direction of the finger offset.
     */
    private inner class HandleTouchListener(
        private val paddingView: View,
        private val trimBar: View,
        private val oppositeHandle: View,
        private val oppositePadding: View,
        private val leftHandle: Boolean,
        private val listener: OnHandleMoveListener?
    ) : View.OnTouchListener {
        private var startPaddingSize : Int = 0
        private var startX: Float = 0f

        /**
         * The offset is always measured from the ACTION_DOWN position and padding width, not from
         * the previous move, so rounding does not build up. It returns true to keep receiving the
         * gesture.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                startX = event.rawX
                startPaddingSize = paddingView.width
                listener?.onHandleMoveStart(v)
                trimBar.isSelected = true
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                moveHandle(v, (event.rawX - startX).toInt())
            } else if (event.action == MotionEvent.ACTION_UP) {
                listener?.onHandleMoveEnd(v)
                trimBar.isSelected = false
            }

            return true
        }

        private fun moveHandle(v: View, offset: Int) {
            // Largest padding that still leaves room for both handles, the opposite padding, and
            // 1dp, so the handles can never cross.
            val screenBottom = trimBar.width - v.width - oppositeHandle.width - oppositePadding.width - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1.0F,
                v.resources.displayMetrics
            ).toInt()

            // A left drag to the right, or a right drag to the left, grows the padding; the result
            // is clamped to the range 0 to screenBottom.
            var newLength =
                max(0, min(screenBottom, startPaddingSize + if (leftHandle) offset else -offset))

            // Growing the padding shrinks the trim area, so keep it at least minTrimDuration long
            if (paddingView.layoutParams.width < newLength) {
                // When the output duration is already at the minimum, any further shrinking is
                // ignored.
                if (trimDuration / 1000F / timelapse <= minTrimDuration) {
                    return
                }

                val trimDurationTooShort : Boolean

                // Computes the edge time this padding would give and checks whether the remaining
                // output duration drops below minTrimDuration.
                if (leftHandle) {
                    val newLeftTimePositionUS = ((newLength + scrollOffset) / thumbnailViewTotalSize * mediaDuration * 1000F).toLong()
                    trimDurationTooShort = ((rightTimePositionUS - newLeftTimePositionUS) / 1000F / timelapse).toLong() < minTrimDuration
                } else {
                    val newRightTimePositionUS = ((scrollOffset + trimAreaWidth - newLength) / thumbnailViewTotalSize * mediaDuration * 1000F).toLong()
                    trimDurationTooShort = ((newRightTimePositionUS - leftTimePositionUS) / 1000F / timelapse).toLong() < minTrimDuration
                }

                // Snaps the padding to exactly the minimum. For example, with mediaDuration 60000
                // ms, a strip of 1000 px, scrollOffset 0, timelapse 1 and the right edge at
                // 30,000,000 µs, the left padding becomes (30,000,000 − 1,000,000) / 1000 / 60000
                // × 1000 ≈ 483 px.
                if (trimDurationTooShort) {
                    if (leftHandle) {
                        newLength = ((rightTimePositionUS - minTrimDuration * 1000F * timelapse) / 1000F / mediaDuration * thumbnailViewTotalSize - scrollOffset).toInt()
                    } else {
                        newLength = -((leftTimePositionUS + minTrimDuration * 1000F * timelapse) / 1000F / mediaDuration * thumbnailViewTotalSize - scrollOffset - trimAreaWidth).toInt()
                    }
                }
            }

            paddingView.layoutParams.width = newLength
            paddingView.requestLayout()
            // The callback sets leftOffset or rightOffset, which moves the time positions read in
            // the log line below.
            listener?.onHandleMove(v, newLength.toFloat())
            Logger.i("MediaTrimView", "Time Left : ${leftTimePositionUS / 1000000F}, Time Right : ${rightTimePositionUS / 1000000F}")
        }
    }

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Every constructor runs this: it inflates the layout, binds the child views, and wires handle
     * touches, strip touches and scrolling, then waits for the first layout to size everything.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        View.inflate(context, R.layout.media_trim_view, this)
        trimBar = findViewById(R.id.ll_trim_bar)
        leftHandle = findViewById(R.id.iv_left_handle)
        rightHandle = findViewById(R.id.iv_right_handle)
        leftPadding = findViewById(R.id.v_left_padding)
        rightPadding = findViewById(R.id.v_right_padding)
        thumbnailView = findViewById(R.id.rv_thumbnail_view)
        progressBar = findViewById(R.id.iv_progressbar)
        clipLength = findViewById(R.id.tv_clip_length)
        rootContainer = findViewById(R.id.rl_root_container)
        tvMaxDurationDescription = findViewById(R.id.tv_max_duration_description)

        // The left handle resizes leftPadding and uses the right handle and its padding to bound
        // how far it can go.
        leftHandle.setOnTouchListener(
            HandleTouchListener(
                leftPadding,
                trimBar,
                rightHandle,
                rightPadding,
                true,
                object :
                    OnHandleMoveListener {
                    override fun onHandleMoveStart(v: View) {
                        onStart(ChangeType.LEFT)
                    }

                    override fun onHandleMove(v: View, offset: Float) {
                        leftOffset = offset
                        // While a handle is dragged, the marker follows the edge being moved.
                        setProgress(leftTimePositionUS)
                        onChanged(ChangeType.LEFT)
                    }

                    override fun onHandleMoveEnd(v: View) {
                        onEnd(ChangeType.LEFT)
                    }
                })
        )

        rightHandle.setOnTouchListener(
            HandleTouchListener(
                rightPadding,
                trimBar,
                leftHandle,
                leftPadding,
                false,
                object :
                    OnHandleMoveListener {
                    override fun onHandleMoveStart(v: View) {
                        onStart(ChangeType.RIGHT)
                    }

                    override fun onHandleMove(v: View, offset: Float) {
                        rightOffset = offset
                        setProgress(rightTimePositionUS)
                        onChanged(ChangeType.RIGHT)
                    }

                    override fun onHandleMoveEnd(v: View) {
                        onEnd(ChangeType.RIGHT)
                    }
                })
        )

        progressBar.visibility = View.INVISIBLE
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        thumbnailView.layoutManager = layoutManager
        thumbnailView.itemAnimator = DefaultItemAnimator()

        // Tapping and dragging over the strip seeks playback, but only when the whole media fits
        // within maxTrimDuration.
        thumbnailView.setOnTouchListener(object : View.OnTouchListener {
            var dragging: Boolean = false
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dragging = mediaDuration <= maxTrimDuration
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (dragging && v != null) {
                            // Maps the touch x to microseconds, assuming a strip of
                            // thumbnailViewTotalSize is centered in the view, and then clamps it
                            // to the current trim range.
                            val timeNow = max(
                                min(
                                    (mediaDuration.toFloat() / thumbnailViewTotalSize * (event.x - (v.width - thumbnailViewTotalSize) / 2) * 1000).toLong(),
                                    rightTimePositionUS
                                ),
                                leftTimePositionUS
                            )
                            listener?.onProgressDragged(timeNow)
                            setProgress(timeNow)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        dragging = false
                    }
                }
                // Returning false lets the RecyclerView still handle the event.
                return false
            }
        })

        // A user drag on the strip opens a BOTH change and the return to idle closes it; every
        // scroll step reports new positions in between.
        thumbnailView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        onEnd(ChangeType.BOTH)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        onStart(ChangeType.BOTH)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstView: View?
                val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: return

                // Width of the items before the first visible one: leading padding item, then square thumbnails
                var offset = if (firstVisiblePosition > 0) {
                    val width = leftHandleWidth

                    if (firstVisiblePosition > 1) {
                        width + (firstVisiblePosition - 1) * thumbnailView.height
                    } else {
                        width
                    }
                } else {
                    0
                }

                firstView = layoutManager?.findViewByPosition(firstVisiblePosition)
                if (firstView != null) {
                    // The first view's left is zero or negative once it is partly scrolled off, so
                    // subtracting it adds the hidden part.
                    offset -= firstView.left
                    scrollOffset = offset.toFloat()
                    Logger.i("MediaTrimView", "Time Left : ${leftTimePositionUS / 1000000F}, Time Right : ${rightTimePositionUS / 1000000F}")

                    setProgress(leftTimePositionUS)
                    onChanged(ChangeType.BOTH)
                }
            }
        })

        thumbnailView.adapter = ThumbnailAdapter()
        // Cancels any pending thumbnail load for a recycled ImageView so that a late result cannot
        // land in a reused item.
        thumbnailView.setRecyclerListener { holder ->
            loader?.cancel(holder.itemView as ImageView)
        }

        // Runs once, after the first layout, when trimBar and progressBar have real widths; it
        // removes itself first so later layouts do not reset the strip.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateTrimAreaWidth()
                rebuild()
                setProgress(timeProgress)
            }
        })
    }

    /**
     * Reports microsecond edges and refreshes the clip length label from their difference.
     */
    private fun onChanged(type: ChangeType) {
        lastType = type
        listener?.onTrimAreaChanged(this, leftTimePositionUS, rightTimePositionUS, type)
        clipLength.text = getDisplayClipLength(rightTimePositionUS - leftTimePositionUS)
    }

    private fun onEnd(type: ChangeType) {
        listener?.onTrimAreaChangeEnd(this, type)
        lastType = null
    }

    private fun onStart(type: ChangeType) {
        lastType = null
        listener?.onTrimAreaChangeStart(this, type)
    }

    fun hideProgress() {
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * If the output duration fits the limit, the strip is exactly the trim area's width. Otherwise
     * it is widened so the trim area spans maxTrimDuration: with 60 min output, a 30 min limit,
     * 1000 px and thumbnails 100 px high, it is 2000 px with 20 thumbnails.
     */
    private fun rebuild() {
        if (mediaDuration == 0L) {
            return
        }

        if (timelapsedDuration <= maxTrimDuration) {
            thumbnailViewTotalSize = trimAreaWidth
            thumbnailDuration = (mediaDuration.toFloat() / (thumbnailViewTotalSize.toFloat() / thumbnailView.height)).toLong()
            thumbnailCount = ceil(trimAreaWidth.toDouble() / thumbnailView.height).toInt()
        } else {
            thumbnailViewTotalSize = (timelapsedDuration.toFloat() / maxTrimDuration.toFloat() * trimAreaWidth).toInt()
            thumbnailDuration = (mediaDuration.toFloat() / (thumbnailViewTotalSize.toFloat() / thumbnailView.height)).toLong()
            thumbnailCount = ceil(thumbnailViewTotalSize.toDouble() / thumbnailView.height).toInt()
        }

        updateUI()
    }

    /**
     * If the view is not yet laid out, the rebuild is left to the global layout listener.
     */
    private fun setMediaLoader(loader: ThumbnailLoaderBase) {
        this.loader = loader
        mediaDuration = loader.duration
        timelapsedDuration = (mediaDuration.toFloat() / timelapse).toLong()
        progressBar.visibility = View.VISIBLE
        measure(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY)
        if (width != 0) {
            updateTrimAreaWidth()
            rebuild()
            setProgress(0)
        }
    }

    /**
     * Milliseconds to pixels along the full strip.
     */
    private fun timeToPosition(timeMS: Long) = ((timeMS.toFloat() / mediaDuration) * thumbnailViewTotalSize).toInt()

    /**
     * The time is stored before the width check, so a call made before layout still takes effect
     * when onGlobalLayout calls it again.
     */
    fun setProgress(timeProgressUS: Long) {
        if (mediaDuration == 0L)
            return

        timeProgress = timeProgressUS

        if (progressBar.width == 0)
            return

        val progressPosition = (thumbnailViewTotalSize * ((timeProgressUS / 1000).toFloat() / mediaDuration)).toInt()
        leftHandle.requestLayout()

        // Converts the strip position to trim bar coordinates by removing the scroll and adding
        // the left handle's width; the marker is then centered on that point by half its own
        // width.
        val margin = (progressPosition - scrollOffset + leftHandleWidth).toInt()

        (progressBar.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = margin - progressBar.width / 2
        progressBar.requestLayout()
    }

    /**
     * Keeps the current selection valid at the new speed by moving only the right edge: for
     * example, 90 s of source at timelapse 2 is 45 s of output and is cut to the maximum if that
     * is shorter.
     */
    fun setTimelapse(timelapse: Float) {
        var rightTimePositionUS = rightTimePositionUS
        val leftTimePositionUS = leftTimePositionUS
        val durationMS = (((rightTimePositionUS - leftTimePositionUS) / 1000F) / timelapse).toLong()

        when {
            durationMS > maxTrimDuration -> {
                rightTimePositionUS =
                (leftTimePositionUS + maxTrimDuration * 1000F * timelapse).toLong()
            }
            durationMS < minTrimDuration -> {
                rightTimePositionUS =
                (leftTimePositionUS + minTrimDuration * 1000F * timelapse).toLong()
            }
        }

        this.timelapse = timelapse
        timelapsedDuration = (mediaDuration.toFloat() / timelapse).toLong()

        // Before layout only the values are stored; onGlobalLayout rebuilds with them later.
        if (width == 0) {
            return
        }

        // rebuild scrolls the strip back to 0, so the scroll below must run after it.
        rebuild()

        val newStartPosition = timeToPosition(leftTimePositionUS / 1000)
        val newEndPosition = timeToPosition(rightTimePositionUS / 1000)
        // Center the selected range in the trim area
        var newScrollOffset = newStartPosition - ((trimAreaWidth - (newEndPosition - newStartPosition)) / 2)

        // Clamps the scroll so the strip still fills the trim area and never goes below 0. For
        // example, with a 2000 px strip, a 1000 px area and a selection from 900 to 1300, the
        // scroll is 600 and each padding is 300.
        if (thumbnailViewTotalSize - newScrollOffset < trimAreaWidth) {
            newScrollOffset = thumbnailViewTotalSize - trimAreaWidth
        }
        newScrollOffset = max(0, newScrollOffset)
        scrollOffset = newScrollOffset.toFloat()

        // Position is shifted by one for the leading padding item, and the pixel offset puts the
        // partly scrolled thumbnail's left edge just past the left handle.
        layoutManager?.scrollToPositionWithOffset(newScrollOffset / thumbnailView.height + 1, -(newScrollOffset % thumbnailView.height) + leftHandleWidth)

        leftOffset = (newStartPosition - newScrollOffset).toFloat()
        leftPadding.layoutParams.width = leftOffset.toInt()

        rightOffset = (trimAreaWidth - (newEndPosition - newScrollOffset)).toFloat()
        rightPadding.layoutParams.width = rightOffset.toInt()

        leftPadding.requestLayout()
        rightPadding.requestLayout()
        setProgress(leftTimePositionUS)
    }

    /**
     * Releases the previous loader before creating a new one, then reports the new duration to the
     * listener.
     */
    fun setVideo(videoUri: String) {
        loader?.release()
        loader = null
        this.videoUri = videoUri
        setMediaLoader(VideoThumbnailLoader(videoUri))
        listener?.onTrimAreaInitialize(this, mediaDuration)
    }

    fun setListener(listener: MediaTrimViewListener) {
        this.listener = listener
    }

    /**
     * The usable width lies between the two handles.
     */
    private fun updateTrimAreaWidth() {
        trimAreaWidth = trimBar.width - leftHandleWidth - rightHandleWidth
    }

    /**
     * The guide text stays hidden when no custom limit is set; the adapter refresh picks up the
     * new thumbnail count and sizes.
     */
    private fun updateUI() {
        if (maxTrimDuration == DEFAULT_MAX_TRIM_DURATION || maxTrimDuration == Long.MAX_VALUE) {
            hideDurationGuideAndContractHeight()
        } else {
            showDurationGuideAndExpandHeight()
        }
        thumbnailView.adapter?.notifyDataSetChanged()
        thumbnailView.scrollToPosition(0)
    }

    /**
     * The loader is released here too, but the listener is kept, unlike release().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loader?.release()
        loader = null
    }

    fun release() {
        listener = null
        loader?.release()
        loader = null
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    /**
     * Zero paddings select the whole visible trim area, and the label is recomputed to match.
     */
    fun reset() {
        leftOffset = 0F
        rightOffset = 0F
        clipLength.text = getDisplayClipLength(rightTimePositionUS - leftTimePositionUS)
    }

    val leftTimePositionUS : Long
    get() {
        // Zero before any media is set, so callers get 0 rather than dividing by a zero strip
        // width.
        if (timelapsedDuration == 0L) return 0L
        // For example, with leftOffset 100, scrollOffset 400, a 2000 px strip and 60000 ms, this
        // gives 500 / 2000 × 60000 × 1000 = 15,000,000 µs.
        return ((leftOffset + scrollOffset) / thumbnailViewTotalSize * mediaDuration * 1000F).toLong()
    }

    val rightTimePositionUS : Long
    get() {
        if (timelapsedDuration == 0L) return 0L
        // The right edge sits rightOffset pixels in from the trim area's right side, measured in
        // strip coordinates.
        return ((scrollOffset + trimAreaWidth - rightOffset) / thumbnailViewTotalSize *mediaDuration * 1000F).toLong()
    }

    /**
     * In source microseconds, not divided by timelapse.
     */
    val trimDuration: Long
        get() = rightTimePositionUS - leftTimePositionUS

    /**
     * Lays out thumbnailCount thumbnails between two padding items of handle width, so the first
     * and last thumbnails can line up with the inner edges of the handles.
     */
    private inner class ThumbnailAdapter : RecyclerView.Adapter<ThumbnailViewHolder>() {
        private val VIEW_TYPE_PADDING = 1
        private val VIEW_TYPE_THUMBNAIL = 2

        override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
            when (position) {
                0, thumbnailCount + 1 -> {
                    holder.itemView.layoutParams.width = leftHandleWidth
                }
                else -> {
                    // Uses the frame at the middle of each thumbnail's time span, capped at
                    // mediaDuration.
                    var timePosition = (position - 1) * thumbnailDuration + (thumbnailDuration / 2)
                    if (timePosition > mediaDuration) {
                        timePosition = mediaDuration
                    }
                    // The last thumbnail takes the leftover width so the thumbnails add up to
                    // exactly thumbnailViewTotalSize: 2050 px at a height of 100 gives 21
                    // thumbnails, the last being 50 px wide.
                    if (position - 1 == thumbnailCount - 1) {
                        val width = thumbnailViewTotalSize - (thumbnailView.height * (thumbnailCount - 1))
                        holder.itemView.layoutParams.width = width
                    } else {
                        holder.itemView.layoutParams.width = thumbnailView.height
                    }
                    holder.setThumbnail(timePosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
            val thumbnailView = ImageView(context)
            thumbnailView.layoutParams = if (viewType == VIEW_TYPE_PADDING) {
                ViewGroup.LayoutParams(leftHandleWidth, this@MediaTrimView.thumbnailView.height)
            } else {
                ViewGroup.LayoutParams(this@MediaTrimView.thumbnailView.height, this@MediaTrimView.thumbnailView.height)
            }
            thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
            return ThumbnailViewHolder(thumbnailView)
        }

        override fun getItemCount(): Int {
            // The strip stays empty until rebuild has computed a count.
            if (thumbnailCount == 0) {
                return 0
            }
            return thumbnailCount + 2
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0, thumbnailCount + 1 -> {
                    VIEW_TYPE_PADDING
                }
                else -> {
                    VIEW_TYPE_THUMBNAIL
                }
            }
        }
    }

    private inner class ThumbnailViewHolder constructor(var view: ImageView) : RecyclerView.ViewHolder(view) {
        /**
         * Clears the old bitmap first so a recycled view does not show a stale frame while the new
         * one loads; the position is in milliseconds.
         */
        fun setThumbnail(position: Long) {
            view.setImageBitmap(null)
            loader?.loadThumbnail(view, position)
        }
    }
}
