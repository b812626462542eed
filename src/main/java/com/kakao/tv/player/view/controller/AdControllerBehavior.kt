/*
 * Defines how the ad controller reacts to lifecycle, controller-visibility and mute or
 * floating-visibility events on a shared AdWidget. Every hook has an empty default, so an
 * implementation overrides only what it uses.
 */
package com.kakao.tv.player.view.controller

internal interface AdControllerBehavior {
    val widget: AdWidget

    fun onStart() {}
    fun onPause() {}

    fun showController() {}
    fun hideController() {}

    fun onChangeBehavior() {}
    fun onChangeVisibleMute(visible: Boolean) {}
    fun onChangeVisibleFloating(visible: Boolean) {}

    fun moveAdInfoMoreViewPosition(isVisibleFloating: Boolean) {
        val widget = widget
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth gives the image's wanted width
        // even before layout has run.
        widget.imageFloating.measure(0, 0)

        // Example: floating visible, measured width 48 and marginWithController 12 give 60. If
        // floating is hidden or the width is 0, marginWithoutController is used alone.
        val marginRight = if (isVisibleFloating && widget.imageFloating.measuredWidth > 0) {
            widget.imageFloating.measuredWidth + widget.marginWithController
        } else {
            widget.marginWithoutController
        }

        // A negative translation shifts the text left by the margin without changing its layout
        // params.
        widget.textAdMore.translationX = -marginRight.toFloat()
    }
}
