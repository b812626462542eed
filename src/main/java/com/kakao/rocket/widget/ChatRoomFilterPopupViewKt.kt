/*
 * Lists the binding's filter TextViews in one fixed order so the popup can attach listeners and
 * recolor them in a single loop; a filter view missing from this list gets neither.
 */
package com.kakao.rocket.widget

import android.widget.TextView
import com.kakao.rocket.databinding.ChatroomFilterPopupBinding

internal fun ChatroomFilterPopupBinding.filterViews(): List<TextView> {
    return listOf(
        all,
        progress,
        notRead,
        notReplied,
        replied,
        done,
        blocked,
    )
}
