package com.kakao.rocket.ui.fragment

// Provides the key of the item at a given index of the items list.
class BizSpaceItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    /**
     * The index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
