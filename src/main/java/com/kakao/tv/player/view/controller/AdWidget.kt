/*
 * Bundles the ad controller's views with the two margins that AdControllerBehavior uses to place
 * the ad "more" text.
 */
package com.kakao.tv.player.view.controller

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.kakao.tv.player.widget.PlayPauseView

/**
 * marginWithController is added to the floating image's width. marginWithoutController is used
 * alone when the floating image is hidden or has zero width.
 */
internal data class AdWidget(
    val controller: KakaoTVAdController,
    val adBottomContainer: ConstraintLayout,
    val imageFull: ImageView,
    val viewDim: View,
    val buttonPlayPause: PlayPauseView,
    val imageFloating: ImageView,
    val imageMute: ImageView,
    val textAdMore: TextView,
    val marginWithController: Int,
    val marginWithoutController: Int,
)
