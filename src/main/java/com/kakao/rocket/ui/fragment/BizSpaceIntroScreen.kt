/*
 * Renders a scrolling list of business spaces. Three request sections sit above it, with an asset
 * filter chip header that sticks to the top, plus loading and empty states. BizSpaceIntroScreen
 * picks one of three layouts: a full-height loader while items is null, a single tall column with
 * an empty message when nothing exists under the ALL filter, or a sectioned lazy list. Every user
 * action becomes a BizSpaceIntroScreenEvent passed to onEvent. Measurements read from the shared
 * LazyListState feed back into remembered pixel values that size a bottom filler, the reloading
 * indicator and the empty-filter message.
 */
package com.kakao.rocket.ui.fragment

import android.widget.ProgressBar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.kakao.rocket.designsystem.compose.image.SquircleAsyncImage
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.designsystem.compose.theme.nonScaledSp
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.bizspace.BizSpaceLoadMoreEffect
import com.kakao.rocket.ui.util.debouncedClickable

/**
 * Stable key for the single item shown when a non-ALL filter returns no items.
 */
private const val EMPTY_FILTER_RESULT_KEY = "biz_space_empty_filter_result"

/**
 * A null items means the first load has not finished, while an empty list means no spaces were
 * found. displayItemCount, when given, replaces items.size in the section badge.
 * onScrollStateChanged and onLoadMore are optional, and their effects are only installed when they
 * are non-null.
 */
@Composable
fun BizSpaceIntroScreen(
    modifier: Modifier = Modifier,
    items: List<BizSpaceItemUiModel>? = null,
    invitationRequests: List<BizSpaceRequestUiModel> = emptyList(),
    managerRequests: List<BizSpaceRequestUiModel> = emptyList(),
    bizRightRequests: List<BizSpaceRequestUiModel> = emptyList(),
    verifiedIconRes: Int? = null,
    placeholderRes: Int? = null,
    assetFilter: BizSpaceAssetFilter = BizSpaceAssetFilter.ALL,
    displayItemCount: Int? = null,
    isReloading: Boolean = false,
    isLoadingMore: Boolean = false,
    onEvent: (event: BizSpaceIntroScreenEvent) -> Unit = {},
    onScrollStateChanged: ((canScrollBackward: Boolean) -> Unit)? = null,
    onLoadMore: (() -> Unit)? = null
) {
    // Shared by the LazyColumn and by every effect below that reads layoutInfo to find where the
    // chip header currently sits.
    val listState = rememberLazyListState()
    // The three request counts are remember keys below, because a change in any of them moves the
    // chip header up or down.
    val invitationRequestSize = invitationRequests.size
    val managerRequestSize = managerRequests.size
    val bizRightRequestSize = bizRightRequests.size

    // Pixel distance from the chip header's bottom to the viewport end, captured once. Whenever a
    // request count or the filter changes, remember hands back a fresh null so it is measured
    // again. Example: viewportEndOffset 1800, chips offset 400 and size 60 give 1340.
    var contentKeySnapshot by
        remember(invitationRequestSize, assetFilter, managerRequestSize, bizRightRequestSize) {
            mutableStateOf<Int?>(null)
        }
    // Brings the filter chips to the top of the list when the filter changes
    LaunchedEffect(assetFilter) {
        // This also runs on first composition. If the chip header is not among the visible items,
        // nothing is scrolled; that happens when it is scrolled away, or in the loading or empty
        // layouts, which have no header.
        val assetFilterChipsItem =
            listState.layoutInfo.visibleItemsInfo.find { it.key == ASSET_FILTER_CHIPS_KEY }
                ?: return@LaunchedEffect
        // scrollToItem puts the header's index at offset 0 without animation.
        listState.scrollToItem(assetFilterChipsItem.index)
    }

    // When the callback switches between null and non-null, this effect is added or removed from
    // composition.
    if (onScrollStateChanged != null) {
        // Keyed on the flag itself, so the callback fires on entry and again only when the flag
        // flips, not on every scrolled pixel.
        LaunchedEffect(listState.canScrollBackward) {
            onScrollStateChanged(listState.canScrollBackward)
        }
    }

    if (onLoadMore != null) {
        // Receives the item count as 0 while items is still null.
        BizSpaceLoadMoreEffect(
            listState,
            isReloading,
            items?.size ?: 0,
            assetFilter,
            onLoadMore
        )
    }

    // BoxWithConstraints exposes the viewport's maxHeight, which is used for pixel math and for
    // minimum heights of the tall items.
    BoxWithConstraints(modifier.fillMaxSize()) {
        val viewportHeight = maxHeight
        // Despite its name, this holds the full viewport height in pixels.
        val cardHeightPx = with(LocalDensity.current) { viewportHeight.roundToPx() }
        // The same 14.dp used as the chip header's bottom spacing further down.
        val animMinOffsetPx = with(LocalDensity.current) { 14.dp.roundToPx() }
        // Seeded only on first composition with viewport plus 14.dp, the largest filler the effect
        // below can produce; later viewport changes do not reseed it.
        var animScrollOffsetPx by remember { mutableIntStateOf(cardHeightPx + animMinOffsetPx) }

        // Bottom filler keeps enough room for the filter chips to reach the top of the list
        LaunchedEffect(isReloading, items) {
            if (isReloading) {
                return@LaunchedEffect
            }
            // Sums the heights of visible items from the chip header onward, minus the filler. If
            // the header is not visible, dropWhile leaves nothing and the sum is 0, giving the
            // largest filler. The layout read is whatever was last measured when the effect
            // launches.
            val contentBelowChipsPx = listState.layoutInfo.visibleItemsInfo
                .dropWhile { it.key != ASSET_FILTER_CHIPS_KEY }
                .filter { it.key != BOTTOM_FILLER_KEY }
                .sumOf { it.size }
            // Example: viewport 2000px, 14.dp = 42px and 700px of content below the header give a
            // 1342px filler. If that content is 2500px, the result is negative and is clamped to
            // 0, so a full list gets no extra space.
            animScrollOffsetPx = (cardHeightPx + animMinOffsetPx - contentBelowChipsPx).coerceAtLeast(0)
        }

        // overscrollEffect = null turns off the overscroll glow and stretch for this list.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxSize()
                .background(RocketTheme.colorPalette.white000s),
            overscrollEffect = null,
            content = {
                when {
                    items == null -> {
                        item {
                            // fillParentMaxHeight makes the single loader item as tall as the
                            // viewport, so the indicator is centred on screen.
                            LoadingIndicator(Modifier.fillParentMaxHeight())
                        }
                    }

                    // Not taken while reloading, so a reload of an empty list falls through to the
                    // sectioned layout and keeps its chip header and loader.
                    items.isEmpty() && assetFilter == BizSpaceAssetFilter.ALL && !isReloading -> {
                        item {
                            // Everything goes in one item with the viewport as its minimum height,
                            // so the weighted spacers below have leftover space to share.
                            Column(modifier = Modifier.heightIn(min = viewportHeight)) {
                                // Each of the three request sections maps its (requestId, accept)
                                // callback to its own event type, in invitation, manager and
                                // biz-right order.
                                RequestSectionColumn(
                                    R.string.biz_space_invitation_section_title,
                                    invitationRequests,
                                    verifiedIconRes,
                                    placeholderRes
                                ) { requestId, accept ->
                                    onEvent(
                                        BizSpaceIntroScreenEvent.InvitationAction(
                                            id = requestId,
                                            accepted = accept
                                        )
                                    )
                                }
                                RequestSectionColumn(
                                    R.string.biz_space_manager_request_section_title,
                                    managerRequests,
                                    verifiedIconRes,
                                    placeholderRes
                                ) { requestId, accept ->
                                    onEvent(
                                        BizSpaceIntroScreenEvent.ManagerRequestAction(
                                            id = requestId,
                                            accepted = accept
                                        )
                                    )
                                }
                                RequestSectionColumn(
                                    R.string.biz_space_biz_right_request_section_title,
                                    bizRightRequests,
                                    verifiedIconRes,
                                    placeholderRes
                                ) { requestId, accept ->
                                    onEvent(
                                        BizSpaceIntroScreenEvent.BizRightRequestAction(
                                            id = requestId,
                                            accepted = accept
                                        )
                                    )
                                }
                                SectionTitle(
                                    title = stringResource(R.string.biz_space_my_business)
                                )
                                // The spacers split the leftover height 129:177, so about 42% sits
                                // above the message and 58% below it.
                                Spacer(Modifier.weight(129f))
                                EmptyBizSpaceMessage(
                                    onClick = { onEvent(BizSpaceIntroScreenEvent.CreateClick) }
                                )
                                Spacer(Modifier.weight(177f))
                            }
                        }
                    }

                    else -> {
                        // Same three sections, order and event mapping as the empty layout, but
                        // contributed directly to the lazy list through requestSection.
                        requestSection(
                            R.string.biz_space_invitation_section_title,
                            invitationRequests,
                            verifiedIconRes,
                            placeholderRes
                        ) { requestId, accept ->
                            onEvent(
                                BizSpaceIntroScreenEvent.InvitationAction(
                                    id = requestId,
                                    accepted = accept
                                )
                            )
                        }
                        requestSection(
                            R.string.biz_space_manager_request_section_title,
                            managerRequests,
                            verifiedIconRes,
                            placeholderRes
                        ) { requestId, accept ->
                            onEvent(
                                BizSpaceIntroScreenEvent.ManagerRequestAction(
                                    id = requestId,
                                    accepted = accept
                                )
                            )
                        }
                        requestSection(
                            R.string.biz_space_biz_right_request_section_title,
                            bizRightRequests,
                            verifiedIconRes,
                            placeholderRes
                        ) { requestId, accept ->
                            onEvent(
                                BizSpaceIntroScreenEvent.BizRightRequestAction(
                                    id = requestId,
                                    accepted = accept
                                )
                            )
                        }

                        item {
                            SectionTitle(
                                title = stringResource(R.string.biz_space_my_business),
                                badgeCount = displayItemCount ?: if (isReloading) null else items.size
                            )
                        }

                        if (items.isNotEmpty() || assetFilter != BizSpaceAssetFilter.ALL || isReloading) {
                            // Pinned at the top while the list scrolls under it. Its key is how
                            // every measuring effect in this function finds it.
                            stickyHeader(key = ASSET_FILTER_CHIPS_KEY) {
                                AssetFilterChips(
                                    selected = assetFilter,
                                    onSelect = { filter -> onEvent(BizSpaceIntroScreenEvent.AssetFilterClick(filter)) },
                                    topSpacing = 0.dp,
                                    bottomSpacing = 14.dp
                                )
                            }
                        }

                        // While reloading, a single loader item replaces the create card, the
                        // cards and the filler.
                        if (isReloading) {
                            item(key = RELOADING_LIST_KEY) {
                                // Space left in the viewport below the filter chips
                                val reloadingListHeightPx by remember {
                                    derivedStateOf {
                                        val layoutInfo = listState.layoutInfo
                                        val chipsItem = layoutInfo.visibleItemsInfo
                                            .find { it.key == ASSET_FILTER_CHIPS_KEY }
                                        chipsItem?.let { layoutInfo.viewportEndOffset - (it.offset + it.size) }
                                    }
                                }
                                // The outer box always takes a full viewport height, so there is
                                // room below for the header to sit at the top. The indicator
                                // inside fills only the measured space under the header, or the
                                // whole box when nothing was measured. Example: end 1800, header
                                // offset 300, size 100 gives a 1400px indicator.
                                Box(modifier = Modifier.fillParentMaxHeight()) {
                                    LoadingIndicator(
                                        modifier = reloadingListHeightPx?.let { heightPx ->
                                            Modifier.height(with(LocalDensity.current) { heightPx.toDp() })
                                        } ?: Modifier.fillMaxHeight()
                                    )
                                }
                            }
                        } else if (items.isEmpty() && assetFilter != BizSpaceAssetFilter.ALL) {
                            item(key = EMPTY_FILTER_RESULT_KEY) {
                                // Keyed on whether a snapshot exists, so it measures once after
                                // each reset of contentKeySnapshot and then stays idle. If the
                                // header is not visible it leaves the value null.
                                LaunchedEffect(contentKeySnapshot == null) {
                                    if (contentKeySnapshot != null) {
                                        return@LaunchedEffect
                                    }
                                    val layoutInfo = listState.layoutInfo
                                    val chipsItem = layoutInfo.visibleItemsInfo
                                        .find { it.key == ASSET_FILTER_CHIPS_KEY }
                                        ?: return@LaunchedEffect
                                    contentKeySnapshot =
                                        layoutInfo.viewportEndOffset - (chipsItem.offset + chipsItem.size)
                                }
                                // Until a snapshot exists, the message column is at least one
                                // viewport tall.
                                val minHeight = with(LocalDensity.current) {
                                    (contentKeySnapshot ?: cardHeightPx).toDp()
                                }
                                // Same 129:177 split as the no-items layout, applied inside the
                                // measured height under the header.
                                Column(modifier = Modifier.heightIn(min = minHeight)) {
                                    Spacer(Modifier.weight(129f))
                                    EmptyBizSpaceMessage(
                                        onClick = { onEvent(BizSpaceIntroScreenEvent.CreateClick) }
                                    )
                                    Spacer(Modifier.weight(177f))
                                }
                            }
                        } else {
                            // The create card only appears under the ALL filter, not in filtered
                            // results.
                            if (assetFilter == BizSpaceAssetFilter.ALL) {
                                item {
                                    CreateBizSpaceCard(
                                        onClick = { onEvent(BizSpaceIntroScreenEvent.CreateClick) }
                                    )
                                }
                            }

                            // Cards are keyed by item.id, so ids must be unique within the list,
                            // since LazyColumn rejects duplicate keys. Only name, image, assets
                            // and verification are passed, so no highlight or subtitle is shown
                            // here.
                            items(items = items, key = { item -> item.id }) { bizSpaceItem ->
                                BizSpaceListCard(
                                    name = bizSpaceItem.name,
                                    imageUrl = bizSpaceItem.imageUrl,
                                    assets = bizSpaceItem.assets,
                                    verifiedIconRes = verifiedIconRes,
                                    onClick = { onEvent(BizSpaceIntroScreenEvent.BizSpaceClick(bizSpaceItem.id)) },
                                    placeholderRes = placeholderRes
                                )
                            }

                            if (isLoadingMore) {
                                // Follows the last card, so it appears at the end of the list
                                // while the next page loads.
                                item(key = LOAD_MORE_ITEM_KEY) {
                                    PageLoadingIndicator(Modifier.fillMaxWidth())
                                }
                            }

                            // Always the last item. It is excluded by key from the content sum
                            // above so its own height does not feed back into its size.
                            item(key = BOTTOM_FILLER_KEY) {
                                Spacer(Modifier.height(with(LocalDensity.current) { animScrollOffsetPx.toDp() }))
                            }
                        }
                    }
                }
            }
        )
    }
}

/**
 * Message text with a create button below it. Clicking the button raises the same CreateClick
 * event as the create card.
 */
@Composable
private fun EmptyBizSpaceMessage(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 40.dp, top = 43.dp, end = 40.dp, bottom = 58.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.biz_space_empty_message),
            style = RocketTheme.typography.font15,
            color = RocketTheme.colorPalette.gray600s,
            textAlign = TextAlign.Center
        )
        // Clip comes before background and the clickable, so both the fill and the touch feedback
        // are rounded. Padding comes after the clickable, so the padded area also responds to
        // taps.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(RocketTheme.colorPalette.gray070a)
                .debouncedClickable { onClick() }
                .padding(horizontal = 18.dp, vertical = 10.dp)
        ) {
            Text(
                text = stringResource(R.string.biz_space_create_new_card),
                style = RocketTheme.typography.font14,
                color = RocketTheme.colorPalette.gray900s
            )
        }
    }
}

/**
 * Wraps a platform indeterminate ProgressBar at 48dp, centred in both axes of the space the
 * caller's modifier gives it.
 */
@Composable
internal fun LoadingIndicator(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once when the view is created. There is no update block, so nothing
        // about the bar changes afterwards.
        AndroidView(
            modifier = Modifier.size(48.dp),
            factory = { context ->
                ProgressBar(context).apply {
                    isIndeterminate = true
                }
            }
        )
    }
}

/**
 * Smaller 28dp spinner with 20dp above and below, so it takes a 68dp tall row at the end of a
 * list.
 */
@Composable
internal fun PageLoadingIndicator(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            modifier = Modifier.size(28.dp),
            factory = { context ->
                ProgressBar(context).apply {
                    isIndeterminate = true
                }
            }
        )
    }
}

/**
 * Draws one chip per BizSpaceAssetFilter entry, in declaration order. The selected chip is filled
 * dark with white text; the others are white with a 1dp border. Tapping any chip, including the
 * selected one, calls onSelect. The opaque white row background keeps content scrolling beneath
 * the sticky header from showing through.
 */
@Composable
fun AssetFilterChips(
    selected: BizSpaceAssetFilter,
    onSelect: (BizSpaceAssetFilter) -> Unit,
    modifier: Modifier = Modifier,
    topSpacing: Dp = 10.dp,
    bottomSpacing: Dp = 10.dp
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RocketTheme.colorPalette.white000s)
            .padding(start = 16.dp, top = topSpacing, bottom = bottomSpacing),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        BizSpaceAssetFilter.entries.forEach { filter ->
            val isSelected = filter == selected
            Box(
                modifier = Modifier
                    .height(32.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(
                        if (isSelected) RocketTheme.colorPalette.gray900s else RocketTheme.colorPalette.white000s
                    )
                    .then(
                        if (isSelected) {
                            Modifier
                        } else {
                            Modifier.border(1.dp, RocketTheme.colorPalette.gray200a, RoundedCornerShape(16.dp))
                        }
                    )
                    .debouncedClickable { onSelect(filter) }
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(filter.labelRes),
                    style = RocketTheme.typography.font14,
                    color = if (isSelected) RocketTheme.colorPalette.white000s else RocketTheme.colorPalette.gray900s
                )
            }
        }
    }
}

/**
 * Fixed 48dp tall row. The count is drawn after a 3dp gap only when badgeCount is non-null; a zero
 * count still shows "0".
 */
@Composable
private fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = RocketTheme.typography.font12,
            color = RocketTheme.colorPalette.gray700s
        )
        if (badgeCount == null) return@Row

        Spacer(modifier = Modifier.width(3.dp))
        Text(
            text = badgeCount.toString(),
            style = RocketTheme.typography.font12,
            color = RocketTheme.colorPalette.gray700s
        )
    }
}

/**
 * Emits nothing at all for an empty list. Each asset gets a row: a label chip, then the optional
 * name, then a verified icon, then an optional role after a small dot.
 */
@Composable
private fun AssetRows(
    assets: List<BizSpaceAssetUiModel>,
    verifiedIconRes: Int?,
    modifier: Modifier = Modifier
) {
    if (assets.isEmpty()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        assets.forEach { asset ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                AssetChip(text = asset.label)
                // weight(1f, fill = false) lets a long name shrink and ellipsize to one line,
                // leaving room for the icon and role without stretching short names.
                asset.name?.let { name ->
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = name.withBoldRange(asset.highlight),
                        modifier = Modifier.weight(1f, fill = false),
                        color = RocketTheme.colorPalette.gray900s,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = RocketTheme.typography.font14
                    )
                }
                // The icon needs both the asset's verified flag and a non-null resource; either
                // missing hides it.
                if (asset.verified && verifiedIconRes != null) {
                    Spacer(modifier = Modifier.width(3.dp))
                    Image(
                        painter = painterResource(verifiedIconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
                // The 2dp dot with 5.65dp on each side separates the role from whatever precedes
                // it in the row.
                asset.role?.let { role ->
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 5.65.dp)
                            .size(2.dp)
                            .background(RocketTheme.colorPalette.gray550s, CircleShape)
                    )
                    Text(
                        text = role,
                        color = RocketTheme.colorPalette.gray550s,
                        maxLines = 1,
                        style = RocketTheme.typography.font14
                    )
                }
            }
        }
    }
}

/**
 * Fixed 19dp tall label pill. Its 11sp line height keeps the text within that height.
 */
@Composable
private fun AssetChip(
    text: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(19.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(RocketTheme.colorPalette.gray070s)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = RocketTheme.colorPalette.gray700s,
            style = RocketTheme.typography.font11.copy(lineHeight = 11.sp).nonScaledSp()
        )
    }
}

/**
 * Bordered card with a squircle image, a name with an optional bold range and optional subtitle,
 * and an arrow. Below a divider come the asset rows, but only when assets is non-empty.
 * placeholderRes is used for both the loading and error image.
 */
@Composable
fun BizSpaceListCard(
    name: String,
    imageUrl: String?,
    assets: List<BizSpaceAssetUiModel>,
    verifiedIconRes: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    placeholderRes: Int? = null,
    highlight: IntRange? = null,
    subtitle: String? = null
) {
    // The outer padding comes before the clip and border, so the 16dp/6dp gap lies outside the
    // card outline. The clickable follows the clip, so the touch feedback stays rounded.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, RocketTheme.colorPalette.gray200a, RoundedCornerShape(10.dp))
            .debouncedClickable { onClick() }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SquircleAsyncImage(
                model = imageUrl,
                contentDescription = null,
                size = 40.dp,
                backgroundColor = RocketTheme.colorPalette.gray100a,
                placeholderResId = placeholderRes,
                errorResId = placeholderRes
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = name.withBoldRange(highlight),
                    color = RocketTheme.colorPalette.gray900s,
                    style = RocketTheme.typography.font17.copy(
                        fontWeight = FontWeight.Medium,
                        lineHeight = 17.sp
                    )
                )
                subtitle?.let {
                    Text(
                        text = it,
                        color = RocketTheme.colorPalette.gray550s,
                        style = RocketTheme.typography.font12
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painter = painterResource(R.drawable.chbz_ico_arrow_large),
                contentDescription = null
            )
        }
        if (assets.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = RocketTheme.colorPalette.gray100a
            )
            AssetRows(
                assets = assets,
                verifiedIconRes = verifiedIconRes,
                modifier = Modifier.padding(16.dp)
            )
        }
    }
}

/**
 * Fixed 60dp tall bordered row. The first padding is the outer margin; the second, after the
 * clickable, insets the label and plus icon inside the border.
 */
@Composable
private fun CreateBizSpaceCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .height(60.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, RocketTheme.colorPalette.gray200a, RoundedCornerShape(10.dp))
            .debouncedClickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.biz_space_create_new_card),
            modifier = Modifier.weight(1f),
            color = RocketTheme.colorPalette.gray900s,
            style = RocketTheme.typography.font17.copy(fontWeight = FontWeight.Medium)
        )
        Image(
            painter = painterResource(R.drawable.chbz_ico_plus),
            contentDescription = null
        )
    }
}

/**
 * With an empty list, the ALL filter and no reload, this shows the single-column empty-message
 * layout.
 */
@Preview
@Composable
private fun BizSpaceIntroScreenPreview() {
    RocketTheme {
        BizSpaceIntroScreen(items = emptyList())
    }
}

/**
 * Returns the text unchanged when highlight is null, empty, negative or reaches past the end.
 * Otherwise it bolds the inclusive range, turning last into an exclusive end with +1. Example:
 * "Rocket" with 0..2 bolds "Roc"; 3..6 fails because 6 >= length 6.
 */
private fun String.withBoldRange(highlight: IntRange?): AnnotatedString =
    buildAnnotatedString {
        append(this@withBoldRange)
        val safeRange = highlight ?: return@buildAnnotatedString
        if (safeRange.isEmpty() || safeRange.first < 0 || safeRange.last >= length) return@buildAnnotatedString
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = safeRange.first,
            end = safeRange.last + 1
        )
    }

/**
 * Lookup key shared by the sticky header and every layoutInfo search for it.
 */
private const val ASSET_FILTER_CHIPS_KEY = "biz_space_asset_filter_chips"
/**
 * Lets the filler effect skip the filler's own height when measuring content.
 */
private const val BOTTOM_FILLER_KEY = "biz_space_bottom_filler"
private const val LOAD_MORE_ITEM_KEY = "biz_space_load_more"
private const val RELOADING_LIST_KEY = "biz_space_reloading_list"
