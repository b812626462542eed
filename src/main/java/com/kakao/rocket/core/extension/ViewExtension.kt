package com.kakao.rocket.core.extension

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View

/**
 * The view's background colour when its background is a plain colour; transparent otherwise.
 */
fun View.getBackgroundColor(): Int = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
