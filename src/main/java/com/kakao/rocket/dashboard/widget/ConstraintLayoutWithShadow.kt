/*
 * A ConstraintLayout that hands its drawing, alpha changes and size changes to a
 * LayoutWithShadowHelper built from the same XML attributes. The helper paints the shadow and
 * border around the outline.
 */
package com.kakao.rocket.dashboard.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout delegating shadow drawing to LayoutWithShadowHelper
 */
open class ConstraintLayoutWithShadow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
  ConstraintLayout(context, attrs, defStyleAttr) {
  private val layoutWithShadowHelper = LayoutWithShadowHelper(this, attrs)

  override fun draw(canvas: Canvas) {
    // super.draw runs inside the helper's callback. This lets the helper wrap the children in an
    // alpha layer and then paint the shadow bitmap after them.
    layoutWithShadowHelper.draw(canvas) {
      super.draw(it)
    }
  }

  override fun onSetAlpha(alpha: Int): Boolean {
    // The base constructor may call this before the helper field is assigned.
    @Suppress("SENSELESS_COMPARISON")
    if (layoutWithShadowHelper == null) return super.onSetAlpha(alpha)
    return layoutWithShadowHelper.onSetAlpha(alpha)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    layoutWithShadowHelper.onSizeChanged(w, h)
    super.onSizeChanged(w, h, oldw, oldh)
  }
}
