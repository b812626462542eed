/*
 * Chooses the video viewer's layout from device orientation, video aspect ratio and a full-screen
 * flag, and tells the View either to show that layout or to rotate. init must run first: it stores
 * the configuration and ratio, then shows the layout. onConfigurationChanged keeps the stored
 * configuration current for the other entry points. Wide videos are full screen only in landscape,
 * so asking for full screen in portrait requests landscape, and leaving it in landscape requests
 * portrait. Vertical videos can be full screen while in portrait.
 */
package com.kakao.tv.sis.viewer

import android.content.res.Configuration

class ViewerScreenController(private val view: View) {

    interface View {
        fun onPortraitFullScreenView()

        fun onLandscapeFullScreenView()

        fun onPortraitNormalScreenView()

        fun requestPortrait()

        fun requestLandscape()
    }

    private var config: Configuration? = null

    /**
     * A stored 0 or NaN reads back as 1.777, so an unknown ratio behaves as a wide video.
     */
    var videoAspectRatio: Float = 1.777F
        get() = if (field == 0F || field.isNaN()) {
            1.777F
        } else {
            field
        }
        private set

    /**
     * A ratio of 1 or less, for example a square 1.0, counts as vertical.
     */
    fun isVerticalVideo(): Boolean = videoAspectRatio <= 1F

    var isFullScreen: Boolean = false
        private set

    fun init(config: Configuration?, videoAspectRatio: Float, isLandscape: Boolean) {
        this.config = config
        this.videoAspectRatio = videoAspectRatio
        this.isFullScreen = isLandscape
        this.onViewResume()
    }

    fun onBackPressed(): Boolean {
        return if (isFullScreen) {
            onRequestNormalScreen()
            true
        } else {
            false
        }
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        config = newConfig
        if (newConfig.isLandscape()) {
            isFullScreen = true
            view.onLandscapeFullScreenView()
        } else {
            // In portrait only vertical videos keep full screen; a wide video drops back to the
            // normal layout.
            if (isVerticalVideo()) {
                if (isFullScreen) {
                    view.onPortraitFullScreenView()
                } else {
                    view.onPortraitNormalScreenView()
                }
            } else {
                isFullScreen = false
                view.onPortraitNormalScreenView()
            }
        }
    }

    fun onRequestFullScreen() {
        isFullScreen = true
        if (config.isLandscape()) {
            view.onLandscapeFullScreenView()
        } else {
            if (isVerticalVideo()) {
                view.onPortraitFullScreenView()
            } else {
                // No layout is shown here. The View is asked to rotate, and a later landscape
                // onConfigurationChanged shows the full-screen layout.
                view.requestLandscape()
            }
        }
    }

    fun onRequestNormalScreen() {
        isFullScreen = false
        if (config.isLandscape()) {
            view.requestPortrait()
        } else {
            view.onPortraitNormalScreenView()
        }
    }

    fun onVideoRatioChanged(videoRatio: Float, onVideoSizeChanged: Boolean = false) {
        // The comparison uses the getter, so a stored 0 compares as 1.777. When the ratio is
        // unchanged or onVideoSizeChanged is true, only the value is stored and the View is not
        // called.
        val equalAspectRatio = videoAspectRatio == videoRatio
        videoAspectRatio = videoRatio
        if (!equalAspectRatio && !onVideoSizeChanged) {
            if (config.isLandscape()) {
                // In landscape, a vertical video leaves isFullScreen unchanged but still gets the
                // landscape layout.
                if (!isVerticalVideo()) {
                    isFullScreen = true
                }
                view.onLandscapeFullScreenView()
            } else {
                if (isFullScreen) {
                    if (!isVerticalVideo()) {
                        isFullScreen = false
                        view.onPortraitNormalScreenView()
                    } else {
                        view.onPortraitFullScreenView()
                    }
                } else {
                    view.onPortraitNormalScreenView()
                }
            }
        }
    }

    fun onViewResume() {
        // Uses only the flag and the ratio, not the configuration, so a full-screen wide video
        // always gets the landscape layout.
        if (isFullScreen) {
            if (isVerticalVideo()) {
                view.onPortraitFullScreenView()
            } else {
                view.onLandscapeFullScreenView()
            }
        } else {
            view.onPortraitNormalScreenView()
        }
    }
}
