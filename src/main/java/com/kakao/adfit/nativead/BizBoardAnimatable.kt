package com.kakao.adfit.nativead

/**
 * A bizboard view that expands and collapses with an animation.
 */
internal interface BizBoardAnimatable {
    fun isAnimating(): Boolean
}
