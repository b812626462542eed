/*
 * Applies an unlike to the header in place, clearing isLike and lowering likeCount through their
 * mutable views.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.extension.asMutable

private object SisViewModelLikeDecrementUpdate : (SisListItem.Header) -> Unit {
    override fun invoke(header: SisListItem.Header) {
        header.isLike.asMutable().value = false
        // A null count is read as 0 and the result is floored at 0, so 0 stays 0 and 5 becomes 4.
        header.likeCount.asMutable().value = ((header.likeCount.value ?: 0L) - 1).coerceAtLeast(0)
    }
}
