package com.kakao.rocket.ui.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * The biz space list of the quick sheet: a label, one row a biz space (the selected one in bold,
 * its unread count on the right), then the row that opens every biz space, with the total count
 * when there is one.
 */
@Composable
fun BizSpaceListBottomSheetContent(
    items: List<BizSpaceSheetItemUiModel>?,
    totalCount: Int?,
    defaultIconRes: Int?,
    onBizSpaceClick: (Long) -> Unit,
    onAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    listLabel: String? = null,
    listState: LazyListState = rememberLazyListState(),
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
    ) {
        item {
            Text(
                text = listLabel ?: stringResource(R.string.biz_space_list_label),
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 8.dp),
                color = RocketTheme.colorPalette.gray550s,
                style = RocketTheme.typography.font13,
            )
        }
        items(items.orEmpty(), key = { it.id }) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onBizSpaceClick(item.id) }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SquircleAsyncImage(
                    model = item.imageUrl,
                    contentDescription = null,
                    size = 36.dp,
                    placeholderResId = defaultIconRes,
                    errorResId = defaultIconRes,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = item.name,
                    modifier = Modifier.weight(1f),
                    color = RocketTheme.colorPalette.gray900s,
                    style = RocketTheme.typography.font15,
                    fontWeight = if (item.isSelected) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                )
                if (item.unreadCount > 0) {
                    Text(
                        text = item.unreadCount.toString(),
                        color = RocketTheme.colorPalette.gray550s,
                        style = RocketTheme.typography.font13,
                    )
                }
            }
        }
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onAllClick() }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.biz_space_asset_filter_all),
                    color = RocketTheme.colorPalette.gray900s,
                    style = RocketTheme.typography.font15,
                )
                if (totalCount != null) {
                    Text(
                        text = totalCount.toString(),
                        color = RocketTheme.colorPalette.gray550s,
                        style = RocketTheme.typography.font15,
                    )
                }
            }
        }
    }
}
