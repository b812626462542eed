/*
 * Renders the biz space search screen: a row of asset filter chips always sits on top, and below
 * it a full-screen spinner, an empty-state view or a lazy result list, depending on the items
 * passed in. The screen keeps no search state of its own. The caller supplies the items, the
 * filter and the paging flag, and every user action goes back out through onEvent or onLoadMore.
 * The result list's lazy list state drives two things: hiding the soft keyboard during scrolls and
 * the load-more effect.
 */
package com.kakao.rocket.ui.activity

import android.widget.ProgressBar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.kakao.rocket.core.designsystem.component.EmptyView
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.bizspace.BizSpaceLoadMoreEffect
import com.kakao.rocket.ui.fragment.AssetFilterChips
import com.kakao.rocket.ui.fragment.BizSpaceAssetFilter
import com.kakao.rocket.ui.fragment.BizSpaceListCard

/**
 * Key of the trailing spinner row. It is a String and item keys are Long ids, so it can never
 * equal a result's key.
 */
private const val SEARCH_LOAD_MORE_ITEM_KEY = "biz_space_search_load_more"

/**
 * Picks the body from items: null means results are still loading, an empty list means the search
 * found nothing, and anything else is shown as the list. Chip taps are forwarded as
 * AssetFilterClick events carrying the chosen filter.
 */
@Composable
internal fun BizSpaceSearchScreen(
    modifier: Modifier = Modifier,
    items: List<BizSpaceSearchItemUiModel>? = null,
    filter: BizSpaceAssetFilter = BizSpaceAssetFilter.ALL,
    @DrawableRes verifiedBadgeRes: Int? = null,
    @DrawableRes defaultProfileImageRes: Int? = null,
    hasMore: Boolean = false,
    onEvent: (BizSpaceSearchScreenEvent) -> Unit = {},
    onLoadMore: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(RocketTheme.colorPalette.white000),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AssetFilterChips(
            selected = filter,
            onSelect = { onEvent(BizSpaceSearchScreenEvent.AssetFilterClick(it)) },
        )
        // The null check comes first so that smart-casting lets the later branches treat items as
        // a non-null list.
        when {
            items == null -> LoadingIndicator()
            items.isEmpty() -> EmptyResult()
            else -> SearchResultList(
                items = items,
                verifiedBadgeRes = verifiedBadgeRes,
                defaultProfileImageRes = defaultProfileImageRes,
                hasMore = hasMore,
                onEvent = onEvent,
                onLoadMore = onLoadMore,
            )
        }
    }
}

/**
 * Each row is keyed by its item id, so ids must be unique within one list, because Compose rejects
 * duplicate keys in a lazy list.
 */
@Composable
private fun SearchResultList(
    items: List<BizSpaceSearchItemUiModel>,
    @DrawableRes defaultProfileImageRes: Int?,
    @DrawableRes verifiedBadgeRes: Int?,
    hasMore: Boolean,
    onEvent: (BizSpaceSearchScreenEvent) -> Unit,
    onLoadMore: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Hide the soft keyboard once the user starts scrolling the results.
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect restarts whenever the scroll flag flips, so it also runs when scrolling
        // stops. This check keeps it from acting then.
        if (listState.isScrollInProgress) {
            keyboardController?.hide()
        }
    }
    // Paging is wired up only when a callback is given. Without one, the trailing spinner still
    // shows while hasMore is true.
    if (onLoadMore != null) {
        BizSpaceLoadMoreEffect(
            listState = listState,
            isLoading = hasMore,
            itemCount = items.size,
            onLoadMore = onLoadMore,
        )
    }
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(RocketTheme.colorPalette.white000),
        state = listState,
    ) {
        // Rows are addressed by index. The id key lets Compose keep each card's state when pages
        // are appended or rows move.
        items(
            count = items.size,
            key = { index -> items[index].id },
        ) { index ->
            val item = items[index]
            BizSpaceListCard(
                name = item.name,
                imageUrl = item.imageUrl,
                assets = item.assets,
                verifiedIconRes = verifiedBadgeRes,
                onClick = { onEvent(BizSpaceSearchScreenEvent.BizSpaceClick(item.id)) },
                placeholderRes = defaultProfileImageRes,
                highlight = item.highlight,
                subtitle = item.membershipLabel,
            )
        }
        // With hasMore true and 20 results, the list holds 21 rows, the last being the spinner.
        if (hasMore) {
            item(key = SEARCH_LOAD_MORE_ITEM_KEY) {
                PageLoadingIndicator()
            }
        }
    }
}

@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(RocketTheme.colorPalette.white000),
        contentAlignment = Alignment.Center,
    ) {
        // A platform ProgressBar is embedded through AndroidView. The factory runs only when the
        // view is first created, so the indeterminate flag is set there once.
        AndroidView(
            modifier = Modifier.size(48.dp),
            factory = { context ->
                ProgressBar(context).apply {
                    isIndeterminate = true
                }
            },
        )
    }
}

@Composable
private fun PageLoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Same platform spinner as the full-screen one, sized to 28dp to fit a list row below the
        // last card.
        AndroidView(
            modifier = Modifier.size(28.dp),
            factory = { context ->
                ProgressBar(context).apply {
                    isIndeterminate = true
                }
            },
        )
    }
}

@Composable
private fun EmptyResult(modifier: Modifier = Modifier) {
    // The string is resolved during composition, and the factory lambda captures it when it builds
    // the view.
    val emptyText = stringResource(id = R.string.biz_space_search_empty)
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            EmptyView(context).apply {
                setDescriptionText(emptyText)
            }
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun BizSpaceSearchScreenPreview() {
    RocketTheme {
        // Ten sample rows with ids 0 to 9. The membership label is set only when the index divides
        // by 3, so rows 0, 3, 6 and 9 show it and the rest pass null.
        BizSpaceSearchScreen(
            items = List(10) { index ->
                BizSpaceSearchItemUiModel(
                    id = index.toLong(),
                    name = "Sample Business $index",
                    imageUrl = null,
                    assets = emptyList(),
                    highlight = null,
                    membershipLabel = (index % 3 == 0).takeIf { it }?.let { "멤버십" },
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun BizSpaceSearchScreenEmptyPreview() {
    RocketTheme {
        // An empty list, not null, selects the empty-result branch instead of the loading spinner.
        BizSpaceSearchScreen(
            items = emptyList(),
        )
    }
}
