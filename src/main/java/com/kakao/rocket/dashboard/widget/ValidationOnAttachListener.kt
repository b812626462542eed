package com.kakao.rocket.dashboard.widget

import android.view.View

/**
 * Runs the helper's state validations when the view is attached to a window.
 */
class ValidationOnAttachListener internal constructor(private val helper: LayoutWithShadowHelper) : View.OnAttachStateChangeListener {
  /**
   * This runs on attach, when the parent is known. Problems are only logged, not thrown.
   */
  override fun onViewAttachedToWindow(v: View) {
    helper.runValidations()
  }

  override fun onViewDetachedFromWindow(v: View) {
  }
}
