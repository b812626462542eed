package com.kakao.talk.widget.reorder

/**
 * Position-based callbacks through which an adapter applies item moves and dismissals.
 */
interface ItemTouchHelperAdapter {
    /**
     * @param fromPosition The start position of the moved item.
     * @param toPosition   The resolved position of the moved item.
     * @return True if the item was moved to the new adapter position.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * @param position The position of the item dismissed.
     */
    fun onItemDismiss(position: Int)

    fun onItemIdle()
}
