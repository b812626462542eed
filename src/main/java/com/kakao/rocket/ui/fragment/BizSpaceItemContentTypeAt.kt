package com.kakao.rocket.ui.fragment

// Provides the content type of the item at a given index of the items list.
class BizSpaceItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    /**
     * The index must lie within items, or the list access throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
