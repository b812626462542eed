/*
 * Shows a spinning ProgressDrawable tinted translucent white, running its animation only while the
 * view is visible: it starts on construction or attach when visible, stops on detach, and follows
 * later visibility changes. onMeasure caps a wrap-content size at the minimum progress dimension.
 */
package com.kakao.tv.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.kakao.tv.player.R

/**
 * @desc 스피너 프로그레스 바
 *
 */
class KakaoTVProgressBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

  private var maxProgressSize = resources.getDimensionPixelSize(R.dimen.kakaotv_progress_max_width_height)
  private var minProgressSize = resources.getDimensionPixelSize(R.dimen.kakaotv_progress_min_width_height)

  private var progressDrawable = ProgressDrawable(context)

  init {
    progressDrawable.setProgressColor(ContextCompat.getColor(context, R.color.ktv_c_B2FFFFFF))
    setImageDrawable(progressDrawable)

    if (visibility == View.VISIBLE) {
      progressDrawable.start()
    }
  }

  /**
   * AT_MOST returns the smaller of the spec size and minProgressSize; for example, a limit of 200
   * px with a minimum of 48 px gives 48. EXACTLY and UNSPECIFIED return the spec size unchanged.
   */
  private fun getMeasureSpecSize(measureSpec: Int): Int {
    val specMode = MeasureSpec.getMode(measureSpec)
    val specSize = MeasureSpec.getSize(measureSpec)

    return when (specMode) {
      MeasureSpec.AT_MOST -> if (specSize > minProgressSize) minProgressSize else specSize
      else -> specSize
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    if (visibility == View.VISIBLE) {
      progressDrawable.start()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    progressDrawable.stop()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val width = getMeasureSpecSize(widthMeasureSpec)
    val height = getMeasureSpecSize(heightMeasureSpec)
    setMeasuredDimension(width, height)
  }

  override fun setVisibility(visibility: Int) {
    // Returning early on an unchanged value keeps a running drawable from being restarted or
    // stopped again.
    if (visibility == getVisibility()) {
      return
    }

    super.setVisibility(visibility)

    if (visibility == View.VISIBLE) {
      progressDrawable.start()
    }
    else {
      progressDrawable.stop()
    }
  }
}
