package com.kakao.rocket.ui.comment.ui.readmore

/**
 * Where a tap expands or collapses a ReadMoreText: anywhere on the text, or only on its more/less
 * label.
 */
enum class ToggleArea {
    All,
    More,
}
