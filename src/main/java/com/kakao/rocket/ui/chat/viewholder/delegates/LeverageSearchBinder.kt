/*
 * Forwards search highlighting to a leverage content view, using parameters that must first be
 * supplied through setParams before bind or unbind have any effect.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

import com.kakao.rocket.bubble.leverage.view.LeverageViewItem

/**
 * 검색 키워드에 따른 대화방 검색 하이라이트 적용 실행부
 */
class LeverageSearchBinder() : SearchHighlightBinder {

    /**
     * Null until setParams is called; bind and unbind then do nothing.
     */
    private var leverageSearchBinderParams: LeverageSearchBinderParams? = null

    override fun bind() {
        leverageSearchBinderParams?.apply {
            leverageContentsView?.bindTextHighlight(chatLog, container)
        }
    }

    override fun unbind() {
        leverageSearchBinderParams?.apply {
            leverageContentsView?.unbindTextHighlight(chatLog, container)
        }
    }

    fun setParams(leverageSearchBinderParams: LeverageSearchBinderParams) {
        this.leverageSearchBinderParams = leverageSearchBinderParams
    }
}
