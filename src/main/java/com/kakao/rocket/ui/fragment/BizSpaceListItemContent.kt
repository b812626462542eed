/*
 * Builds one lazy-list card: it takes the item at the given index, keeps a click callback that
 * sends BizSpaceClick with the item's id, and passes the item's fields to BizSpaceListCard,
 * skipping work when the composer reports nothing changed.
 */
package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Renders a biz space card item and forwards click events through onEvent.
class BizSpaceListItemContent(
    private val items: List<BizSpaceItemUiModel>,
    private val verifiedBadgeRes: Int?,
    private val onEvent: (BizSpaceIntroScreenEvent) -> Unit,
    private val defaultProfileImageRes: Int?,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // The bits in 6 hold the change state of itemScope; when they are unset, the composer is
        // asked and 4 (changed) or 2 (same) is recorded.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        // The bits in 48 do the same for index, with 32 or 16.
        if ((changed and 48) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // For example, if both are reported the same, changed is 2 or 16 = 18, and 18 and 147 =
        // 18, not 146, so the body still runs; skipping also needs bit 128.
        if (composer.shouldExecute((changed and 147) != 146, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // index must lie within items, or the lookup throws.
            val item = items[index]
            composer.startReplaceGroup(-244135020)
            val name = item.name
            val imageUrl = item.imageUrl
            val membershipLabel = item.membershipLabel
            val assetThumbnails = item.assets
            val localVerifiedBadgeRes = verifiedBadgeRes
            val onEvent = onEvent
            val changed1 = composer.changed(onEvent) or composer.changedInstance(item)
            var rememberedValue = composer.rememberedValue()
            // The lambda is rebuilt only when onEvent or the item instance changes or nothing is
            // stored yet, so otherwise the card keeps the same onClick.
            if (changed1 || rememberedValue == Composer.Empty) {
                rememberedValue = { onEvent(BizSpaceIntroScreenEvent.BizSpaceClick(item.id)) }
                composer.updateRememberedValue(rememberedValue)
            }
            BizSpaceListCard(
                name = name,
                imageUrl = imageUrl,
                assets = assetThumbnails,
                verifiedBadgeRes = localVerifiedBadgeRes,
                onClick = rememberedValue as (() -> Unit)?,
                defaultProfileImageRes = defaultProfileImageRes,
                membershipLabel = membershipLabel,
                composer = composer,
                changed = 0,
            )
            // This closes the group opened before the item's fields are read, so the two calls
            // must stay paired.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
