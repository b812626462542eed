/*
 * Abstract base for the design system's Material buttons, configured entirely in init. It forces
 * single-line, end-ellipsized text. It also zeroes the insets, minimum sizes, elevation and state
 * animator, then applies a fixed ripple color and text appearance. Subclasses supply their colors
 * by implementing applyColor.
 */
package com.kakao.rocket.core.designsystem.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import com.kakao.rocket.core.designsystem.R

/**
 * The context is wrapped in a ContextThemeWrapper using defStyleRes, so MaterialButton resolves
 * its attributes against that theme rather than only the caller's.
 */
@SuppressLint("CustomViewStyleable")
abstract class Button @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.materialButtonStyle,
  defStyleRes: Int = R.style.Theme_MaterialComponents_DayNight
) : MaterialButton(ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr) {
  init {
    setLines(1)
    ellipsize = TextUtils.TruncateAt.END

    // With zero insets the background fills the view's full height instead of leaving top and
    // bottom gaps.
    insetTop = 0
    insetBottom = 0
    stateListAnimator = null
    includeFontPadding = false

    minHeight = 0
    minimumHeight = 0
    minWidth = 0
    minimumWidth = 0
    elevation = 0F

    rippleColor = ColorStateList.valueOf(
      context.getColor(R.color.daynight_gray050a)
    )

    setTextAppearance(R.style.Rocket_TextAppearance_Button)
  }

  /**
   * These are final because init calls them while the object is still being constructed. A
   * subclass override would run before that subclass's own fields were initialized.
   */
  @SuppressLint("MissingSuperCall")
  final override fun setLines(lines: Int) {
    super.setLines(lines)
  }

  @SuppressLint("MissingSuperCall")
  final override fun setTextAppearance(resId: Int) {
    super.setTextAppearance(resId)
  }

  abstract fun applyColor()
}
