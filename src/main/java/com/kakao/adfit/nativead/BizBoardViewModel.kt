package com.kakao.adfit.nativead

/**
 * What a bizboard view shows and tells back: its call-to-action text and colour, and the start and
 * end of its expand and collapse animations.
 */
internal interface BizBoardViewModel {
    val text: String?

    val backgroundColor: Int?

    fun onExpandStart()

    fun onExpandEnd()

    fun onCollapseStart()

    fun onCollapseEnd()
}
