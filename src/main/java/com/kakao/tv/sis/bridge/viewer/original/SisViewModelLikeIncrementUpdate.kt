/*
 * Applies a like to the header in place, setting isLike and raising likeCount through their
 * mutable views.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.extension.asMutable

private object SisViewModelLikeIncrementUpdate : (SisListItem.Header) -> Unit {
    override fun invoke(header: SisListItem.Header) {
        header.isLike.asMutable().value = true
        // A null count is read as 0, so it becomes 1.
        header.likeCount.asMutable().value = (header.likeCount.value ?: 0L) + 1
    }
}
