/*
 * Callback contract for editor toolbar events such as trim, seek, rotate, crop, filter and mute.
 * Each method has an empty default body, so implementers override only the ones they need.
 */
package com.kakao.rocket.ui.picker.editor

import com.kakao.rocket.ui.picker.widget.MediaTrimView

interface MediaEditorToolbarEventListener {
    fun onTrimAreaChangeStart(type: MediaTrimView.ChangeType?) {}
    fun onTrimAreaChangeEnd(type: MediaTrimView.ChangeType?) {}
    fun onProgressDragged(seekTimeUS: Long) {}
    fun onVideoTrimChanged(leftUS: Long, rightUS: Long) {}
    fun onRotated(degree: Int) {}
    fun onCropResult(localCroppedPath: String) {}
    fun onSelectedFilter(filterId: String, filterIntensity: Float) {}
    fun onVideoMuted(checked: Boolean) {}
    fun onShownTrimView(trimView: MediaTrimView) {}
    fun onHiddenTrimView() {}
}
