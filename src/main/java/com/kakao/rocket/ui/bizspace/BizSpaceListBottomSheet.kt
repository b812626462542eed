/*
 * Shows a modal bottom sheet listing biz spaces only while isVisible is true, handing items,
 * count, default icon and click callbacks straight to the shared sheet content with the font scale
 * held fixed.
 */
package com.kakao.rocket.ui.bizspace

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.ui.common.RocketModalBottomSheet
import com.kakao.rocket.ui.fragment.BizSpaceListBottomSheetContent
import com.kakao.rocket.ui.fragment.BizSpaceSheetItemUiModel

/**
 * 비즈스페이스 리스트 BottomSheet.
 */
@Composable
fun BizSpaceListBottomSheet(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    items: List<BizSpaceSheetItemUiModel>?,
    totalCount: Int?,
    defaultIconRes: Int?,
    onBizSpaceClick: (Long) -> Unit,
    onAllClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // When isVisible turns false the sheet leaves composition entirely, so the caller owns
    // visibility and must flip it from onDismiss.
    if (isVisible) {
        RocketModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
        ) {
            FixedFontScale {
                BizSpaceListBottomSheetContent(
                    items = items,
                    totalCount = totalCount,
                    defaultIconRes = defaultIconRes,
                    onBizSpaceClick = onBizSpaceClick,
                    onAllClick = onAllClick,
                )
            }
        }
    }
}
