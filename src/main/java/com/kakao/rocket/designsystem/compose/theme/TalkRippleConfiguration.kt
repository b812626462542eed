/*
 * Builds the Material 3 ripple configuration from the theme's ripple color resource. That color's
 * own alpha is used for all four ripple states.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource

import com.kakao.rocket.core.designsystem.R

@Composable
fun provideTalkRippleConfiguration(): RippleConfiguration {
  val rippleColor = colorResource(R.color.talk_theme_ripple)
  val alpha = rippleColor.alpha

  // Keyed on alpha, so RippleAlpha is rebuilt only when the resource's alpha changes.
  val rippleAlpha = remember(alpha) {
    RippleAlpha(alpha, alpha, alpha, alpha)
  }

  return RippleConfiguration(rippleColor, rippleAlpha)
}
