/*
 * Draws a horizontal seek track with buffered and played portions, coloured highlight segments and
 * a thumb drawable, and turns touch drags into seek callbacks. Touch events map the finger's
 * screen x onto 0..max using the track rectangle from the last onDraw. ACTION_DOWN calls
 * onSeekStart, horizontal moves of more than 2 px call onSeekPositionChanged, and UP or CANCEL
 * call onSeekEnd. A 200 ms eased animator enlarges the thumb, and optionally the track, when a
 * seek starts, and reverses after it ends, possibly delayed by a Timer. The companion's update
 * function writes the scale fields that onDraw reads.
 */
package com.kakao.tv.player.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.kakao.tv.player.R
import com.kakao.tv.player.utils.dp2px
import com.kakao.tv.player.utils.Easing
import com.kakao.tv.player.utils.EasingInterpolator
import java.util.Timer
import java.util.TimerTask

class KTVSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  /**
   * startProgress is in the same units as progress and max, while width is in pixels, added
   * directly to the start x in onDraw.
   */
  data class Highlight(val color: Int, val startProgress: Int, val width: Int)

  /**
   * Every callback receives the position just copied into progress, the current max, and
   * thumbOffset, which is half the thumb's intrinsic width.
   */
  interface OnSeekListener {
    fun onSeekEnd(progress: Int, max: Int, thumbOffset: Int)
    fun onSeekPositionChanged(progress: Int, max: Int, thumbOffset: Int)
    fun onSeekStart(progress: Int, max: Int, thumbOffset: Int)
  }


  companion object {
    const val DEFAULT_NO_PROGRESS_COLOR = 0x66ffffff
    const val DEFAULT_PROGRESS_COLOR = 0xfffae100.toInt()
    /**
     * Alpha is zero, so the buffered portion stays invisible unless a colour is set in XML.
     */
    const val DEFAULT_SECONDARY_PROGRESS_COLOR = 0x00ffffff
    const val DEFAULT_MAX = 100
    const val DEFAULT_PROGRESS_HEIGHT = 10
    const val DEFAULT_PROGRESS_ROUND = 0f
    const val DEFAULT_THUMB_MIN_SCALE = 1f
    /**
     * At the end of the animation the thumb scale is thumbMinScale plus this value, so the
     * defaults give 1 + 0.2 = 1.2.
     */
    const val DEFAULT_THUMB_MAX_MULTIPLE = 0.2f
    /**
     * Zero keeps the track height and rounding fixed during the animation.
     */
    const val DEFAULT_PROGRESS_MAX_MULTIPLE = 0f
    const val DEFAULT_EXPOSURE_SEC = 0.3f

    /**
     * animatedValue runs from 0 to 1, and back to 0 on reverse; with the defaults a value of 0.5
     * gives thumbScale 1.1, and roundScale simply follows the value.
     */
    private fun onSeekAnimationUpdate(bar: KTVSeekBar, seekAnimator: ValueAnimator) {
      bar.thumbScale = bar.thumbMinScale + bar.thumbMaxMultiple * (seekAnimator.animatedValue as Float)
      if (bar.progressMaxMultiple > 0) {
        bar.progressScale = 1f + bar.progressMaxMultiple * (seekAnimator.animatedValue as Float)
        bar.roundScale = 1f * (seekAnimator.animatedValue as Float)
      }
      bar.invalidate()
    }
  }

  private var onSeekListener: OnSeekListener? = null

  private val noProgressPaint = Paint()
  private val progressPaint = Paint()
  private val secondaryProgressPaint = Paint()

  private val highlightPaint = Paint()

  /**
   * Each of these setters skips the redraw when the value is unchanged.
   */
  var max: Int = DEFAULT_MAX
    set(value) {
      if (field == value) return
      field = value
      invalidate()
    }

  var progress: Int = 0
      set(value) {
        if (field == value) return
        field = value
        invalidate()
      }
  var secondaryProgress: Int = 0
      set(value) {
        if (field == value) return
        field = value
        invalidate()
      }

  private val noProgressRect = RectF()
  private val progressRect = RectF()
  private val secondaryProgressRect = RectF()
  private val highlightRect = Rect()
  private val thumbRect = Rect()
  private var thumbDrawable: Drawable? = null
  private var thumbMinScale = DEFAULT_THUMB_MIN_SCALE
  private var thumbMaxMultiple = DEFAULT_THUMB_MAX_MULTIPLE
  private var thumbScale = DEFAULT_THUMB_MIN_SCALE
  private var progressScale = 1f
  private var roundScale = 1f
  private var progressRound = DEFAULT_PROGRESS_ROUND
  private var progressMaxMultiple = DEFAULT_PROGRESS_MAX_MULTIPLE
  /**
   * Delay in seconds between the end of a seek and the thumb shrinking; zero or less shrinks at
   * once.
   */
  private var exposureSec = DEFAULT_EXPOSURE_SEC
  private val seekAnimator: ValueAnimator
  private var thumbOffset: Int = 0

  private var progressHeight: Int = DEFAULT_PROGRESS_HEIGHT

  private val highlightList = arrayListOf<Highlight>()

  /**
   * Makes onDraw place the thumb at seekPosition instead of progress.
   */
  private var isSeeking: Boolean = false
  private var seekPosition: Int = 0
  /**
   * Set by setEnabled and by setThumb(null); when true, touches get the default View handling and
   * no seek happens.
   */
  private var disable: Boolean = false
  /**
   * Non-null only while a delayed shrink is pending, which onSeekStart uses to tell that the thumb
   * is still enlarged.
   */
  private var timer: Timer? = null

  /**
   * Reused on every touch event so that getLocationOnScreen does not allocate.
   */
  private val locationOnScreen = IntArray(2)

  init {
    attrs?.let {
      val a = context.obtainStyledAttributes(it, R.styleable.KTVSeekBar, 0, 0)

      progress = a.getInt(R.styleable.KTVSeekBar_ktv_progress, 0)
      // Goes through the overridden setEnabled, so disable is set as well.
      this.isEnabled = a.getBoolean(R.styleable.KTVSeekBar_ktv_enable, true)
      secondaryProgress = a.getInt(R.styleable.KTVSeekBar_ktv_secondary_progress, 0)
      max = a.getInt(R.styleable.KTVSeekBar_ktv_max, DEFAULT_MAX)
      thumbDrawable = a.getDrawable(R.styleable.KTVSeekBar_ktv_thumb)
      progressHeight = a.getDimensionPixelOffset(R.styleable.KTVSeekBar_ktv_progress_height, DEFAULT_PROGRESS_HEIGHT)
      progressRound = a.getDimension(R.styleable.KTVSeekBar_ktv_progress_round, DEFAULT_PROGRESS_ROUND)
      noProgressPaint.color = a.getColor(R.styleable.KTVSeekBar_ktv_color_progress_background, DEFAULT_NO_PROGRESS_COLOR)
      progressPaint.color = a.getColor(R.styleable.KTVSeekBar_ktv_color_progress, DEFAULT_PROGRESS_COLOR)
      secondaryProgressPaint.color = a.getColor(R.styleable.KTVSeekBar_ktv_color_secondary_progress, DEFAULT_SECONDARY_PROGRESS_COLOR)
      exposureSec = a.getFloat(R.styleable.KTVSeekBar_ktv_exposure_sec, DEFAULT_EXPOSURE_SEC)
      thumbMinScale = a.getFloat(R.styleable.KTVSeekBar_ktv_thumb_min_scale, DEFAULT_THUMB_MIN_SCALE)
      thumbMaxMultiple =  a.getFloat(R.styleable.KTVSeekBar_ktv_thumb_max_multiple, DEFAULT_THUMB_MAX_MULTIPLE)
      progressMaxMultiple = a.getFloat(R.styleable.KTVSeekBar_ktv_progress_max_multiple, DEFAULT_PROGRESS_MAX_MULTIPLE)

      a.recycle()
    }
    // The resting thumb must match the animator's starting value, or it would jump when a seek
    // begins.
    thumbScale = thumbMinScale

    noProgressPaint.strokeWidth = 0f
    progressPaint.strokeWidth = 0f
    secondaryProgressPaint.strokeWidth = 0f
    highlightPaint.strokeWidth = 0f
    thumbOffset = thumbDrawable?.let { it.intrinsicWidth / 2 } ?: 0

    seekAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
      duration = 200
      interpolator = EasingInterpolator(Easing.CUBIC_IN_OUT)
      addUpdateListener {
        onSeekAnimationUpdate(this@KTVSeekBar, it)
      }
    }
  }

  /**
   * Commits the touched position, clears the pressed state, starts the shrink and then notifies
   * the listener; seekPosition is reset only after the callback.
   */
  private fun onSeekEnd() {
    progress = seekPosition

    isSeeking = false
    isPressed = false
    updateDrawableState()

    if (exposureSec > 0) {
      val timer = Timer()
      // TimerTask runs on a background thread, so the reverse is posted to the view's thread.
      timer.schedule(object : TimerTask() {
        override fun run() {
          // Clearing the field first lets a later onSeekStart see no pending timer and start the
          // grow animation again.
          this@KTVSeekBar.timer = null
          post {
            seekAnimator.reverse()
          }
        }
      }, (exposureSec * 1000).toLong())
      this.timer = timer
    } else
      seekAnimator.reverse()

    invalidate()
    onSeekListener?.onSeekEnd(progress, max, thumbOffset)
    seekPosition = 0
  }

  private fun onSeekPositionChanged() {
    progress = seekPosition
    invalidate()
    onSeekListener?.onSeekPositionChanged(progress, max, thumbOffset)
  }

  private fun onSeekStart() {
    progress = seekPosition

    isSeeking = true
    isPressed = true
    updateDrawableState()

    // A pending timer means the thumb is still enlarged, so the animation is not restarted
    timer?.cancel()
    if (timer == null)
      seekAnimator.start()
    else timer = null

    invalidate()
    onSeekListener?.onSeekStart(progress, max, thumbOffset)
    // Stops scrolling parents from taking over the drag.
    parent?.requestDisallowInterceptTouchEvent(true)
  }

  /**
   * Example: view at screen x 0, track left 20 and width 200, rawX 120 gives offset 100 and coeff
   * 0.5, so 50 of max 100; touches past either end clamp to 0 or max.
   */
  private fun resolveRelativeSeekPosition(motionEvent: MotionEvent): Int {
    getLocationOnScreen(locationOnScreen)
    val offset = (motionEvent.rawX.toInt() - locationOnScreen[0] - noProgressRect.left).toFloat()
    val extent = noProgressRect.width()
    val coeff = offset / extent
    return Math.max(0, Math.min((max * coeff).toInt(), max))
  }

  /**
   * Nothing is re-laid out or redrawn here; the new height applies at the next measure or draw.
   */
  fun setHeight(value: Float) {
    progressHeight = context.dp2px(value)
  }

  /**
   * Drawable bounds and drawRect take an integer Rect, so the float edges are truncated.
   */
  private fun setF(rect: Rect, left: Float, top: Float, right: Float, bottom: Float) {
    rect.set(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
  }

  /**
   * Passes the pressed state to the thumb so a state-list drawable can change its look.
   */
  private fun updateDrawableState() {
    thumbDrawable?.let {
      it.setState(drawableState)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    // Prevents a delayed shrink from being posted after the view leaves the window.
    timer?.cancel()
    timer = null
  }

  override fun onDraw(canvas: Canvas) {
    val thumbWidth = thumbDrawable?.intrinsicWidth ?: 0
    // The track is inset by half the thumb width on each side, so the thumb centre at 0 and at max
    // stays inside the view; with width 300, no padding and a 20 px thumb, the track spans 10..290
    // and progress 50 of 100 lands at 150.
    val effectiveWidth = width - paddingLeft - paddingRight - thumbWidth.toFloat()
    val progressExtraX = paddingLeft + thumbWidth / 2f
    val progressY = height / 2f + 0f
    // Half of the track height, scaled by the seek animation.
    val scaledThumbHalfHeight = progressHeight * progressScale / 2f
    val progressTop = progressY - scaledThumbHalfHeight
    val progressBottom = progressY + scaledThumbHalfHeight

    val scaledRound = roundScale * progressRound
    val progressExpVal = progressExtraX + effectiveWidth

    noProgressRect.set(progressExtraX, progressTop, progressExpVal, progressBottom)
    canvas.drawRoundRect(noProgressRect, scaledRound, scaledRound, noProgressPaint)

    val progressEndX = (secondaryProgress * effectiveWidth / max + progressExtraX)
    secondaryProgressRect.set(progressExtraX, progressTop, progressEndX, progressBottom)
    canvas.drawRoundRect(secondaryProgressRect, scaledRound, scaledRound, secondaryProgressPaint)

    val progressX = progressExtraX + progress * effectiveWidth / max
    val scaledThumbHeight = thumbScale * (thumbDrawable?.intrinsicHeight ?: 0)
    val scaledThumbWidth = thumbWidth * thumbScale

    // During a drag the thumb and the played portion follow seekPosition.
    if (isSeeking) {
      val seekThumbX = progressExtraX + seekPosition * effectiveWidth / max
      setF(
          thumbRect,
          seekThumbX - scaledThumbWidth / 2,
          progressY - scaledThumbHeight / 2,
          seekThumbX + scaledThumbWidth / 2,
          progressY + scaledThumbHeight / 2
      )
      progressRect.set(progressExtraX, progressTop, seekThumbX, progressBottom)
    } else {
      setF(
          thumbRect,
          progressX - scaledThumbWidth / 2,
          progressY - scaledThumbHeight / 2,
          progressX + scaledThumbWidth / 2,
          progressY + scaledThumbHeight / 2
      )
      progressRect.set(progressExtraX, progressTop, progressX, progressBottom)
    }
    canvas.drawRoundRect(progressRect, scaledRound, scaledRound, progressPaint)

    for (highlight in highlightList) {
      val highlightX = (progressExtraX + highlight.startProgress * effectiveWidth / max)
      val highlightEndX = highlightX + highlight.width
      // Moves a segment left when it would run past the track's right end; a start at 280 with
      // width 20 on a track ending at 290 is drawn at 270..290.
      val diff = Math.max(highlightEndX - progressExpVal, 0f)
      setF(
          highlightRect,
          highlightX - diff,
          progressTop,
          highlightEndX - diff,
          progressBottom
      )
      highlightPaint.color = highlight.color
      canvas.drawRect(highlightRect, highlightPaint)
    }

    // Drawn last so that it covers the track and the highlights.
    thumbDrawable?.bounds = thumbRect
    thumbDrawable?.draw(canvas)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val desiredWidth = (suggestedMinimumWidth)
    val desiredHeight = suggestedMinimumHeight
    val widthSize = getDefaultSize(desiredWidth, widthMeasureSpec)
    val heightSize = getDefaultSize(desiredHeight, heightMeasureSpec)
    val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
    val parentHeight = View.MeasureSpec.getSize(heightMeasureSpec)

    val thumbHeight = thumbDrawable?.intrinsicHeight ?: 0
    // Height is the larger of track and thumb height, capped at the parent's size; track 10, thumb
    // 24 and parent 48 give 24.
    val realHeight = Math.min(parentHeight, progressHeight.coerceAtLeast(thumbHeight + 0))

    // Width is never less than the size the parent offers.
    setMeasuredDimension(widthSize.coerceAtLeast(parentWidth), View.resolveSize(realHeight.coerceAtLeast(desiredHeight), heightMeasureSpec))
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (disable)
      return super.onTouchEvent(event)

    // Computed before dispatch, so ACTION_UP commits the position where the finger lifted.
    seekPosition = resolveRelativeSeekPosition(event)
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        initialTouchX = event.rawX
        initialTouchY = event.rawY
        onSeekStart()
        return true
      }
      MotionEvent.ACTION_UP
      -> {
        onSeekEnd()
        return true
      }
      MotionEvent.ACTION_CANCEL
      -> {
        onSeekEnd()
        return true
      }
      MotionEvent.ACTION_MOVE ->
        if (Math.abs(event.rawX - initialTouchX) > 2f)
          onSeekPositionChanged()

      else -> return false
    }
    return true
  }

  private var initialTouchX: Float = 0f
  private var initialTouchY: Float = 0f

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    disable = !enabled
  }

  /**
   * Copies the entries, so later changes to the caller's list do not alter what is drawn.
   */
  fun setHighlightList(highlightList: List<Highlight>) {
    this.highlightList.clear()
    this.highlightList.addAll(highlightList)
    invalidate()
  }

  fun setOnSeekListener(onSeekListener: OnSeekListener?) {
    this.onSeekListener = onSeekListener
  }

  /**
   * No redraw is requested; the new rounding shows on the next draw.
   */
  fun setRectRound(
    value: Float
  ) {
    this.progressRound = value
  }

  /**
   * A null thumb also turns off touch seeking; requestLayout is needed because the thumb size
   * affects the measured height and the track inset.
   */
  fun setThumb(drawable: Drawable?) {
    disable = drawable == null
    thumbDrawable = drawable
    thumbOffset = drawable?.let { it.intrinsicWidth / 2 } ?: 0
    requestLayout()
  }
}
