/*
 * Immutable title text with a full-VOD flag, empty and false by default.
 */
package com.kakao.tv.player.view.viewmodels

class VideoTitle(
    val text: String = "",
    val isFullVod: Boolean = false
)
