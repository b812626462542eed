/*
 * Two no-argument callbacks a view holder implements: one for selection, one for clearing.
 */
package com.kakao.talk.widget.reorder

interface ItemTouchHelperViewHolder {
    fun onItemSelected()


    fun onItemClear()
}
