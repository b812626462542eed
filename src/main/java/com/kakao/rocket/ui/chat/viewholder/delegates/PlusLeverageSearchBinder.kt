/*
 * Adds or removes search highlighting on a plus-leverage content view, using whatever setParams
 * last stored. Bind and unbind do nothing before setParams is called, or when the stored view is
 * null.
 */
package com.kakao.rocket.ui.chat.viewholder.delegates

class PlusLeverageSearchBinder : SearchHighlightBinder {

    private var plusLeverageSearchBinderParams: PlusLeverageSearchBinderParams? = null

    override fun bind() {
        plusLeverageSearchBinderParams?.let {
            it.plusLeverageContentsView?.bindTextHighlight(it.chatLog, it.container)
        }
    }

    override fun unbind() {
        plusLeverageSearchBinderParams?.let {
            it.plusLeverageContentsView?.unbindTextHighlight(it.chatLog, it.container)
        }
    }

    fun setParams(plusLeverageSearchBinderParams: PlusLeverageSearchBinderParams) {
        this.plusLeverageSearchBinderParams = plusLeverageSearchBinderParams
    }
}
