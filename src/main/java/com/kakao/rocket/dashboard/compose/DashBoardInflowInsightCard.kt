/*
 * Renders a dashboard card with a title header and a horizontal pager of inflow pages, each page
 * listing rows of rank, icon, name and count, plus a helper that shortens large counts with the 만
 * (10,000) and 억 (100,000,000) units. DashBoardInflowInsightCard owns the pager state and a
 * coroutine that watches settled scroll positions, and reports each newly visible page index and
 * that page's inflowType through callbacks. Page width, spacing and side padding come from
 * DashBoardCardWidthCalculator. UniformHeightPages measures every page off-screen first, so the
 * pager can give all pages the tallest page's height. Taps on a page or on the optional info icon
 * go up through callbacks only when isGentleClick() allows them.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.R
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.dashboard.DashBoardCardWidthCalculator
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import java.text.NumberFormat

/**
 * Values at or above this threshold are shown in UK_UNIT; toInflowCountText checks it before MAN,
 * so the larger unit wins.
 */
private const val UK = 100_000_000L
private const val UK_UNIT = "억"
/**
 * Threshold for MAN_UNIT, reached only when the value is below UK.
 */
private const val MAN = 10_000L
private const val MAN_UNIT = "만"

/**
 * Picks the largest unit the value reaches: 15,000 becomes "1.5만", 10,000 becomes "1만", and 9,999
 * falls through to a default-locale grouped integer such as "9,999". Zero and negative values also
 * take the plain integer branch.
 */
fun Long.toInflowCountText(): String = when {
    this >= UK -> abbreviate(UK, UK_UNIT)
    this >= MAN -> abbreviate(MAN, MAN_UNIT)
    else -> NumberFormat.getIntegerInstance().format(this)
}

/**
 * The caller guarantees that this value is at least unitValue, so head is always 1 or more.
 */
private fun Long.abbreviate(unitValue: Long, unitText: String): String {
    // head is the whole number of units, for example 250,000 / 10,000 = 25. The remainder is below
    // unitValue, so multiplying it by 10 stays well inside Long.
    val head = this / unitValue
    // 소수 첫째 자리까지만 표기한다(반올림 없이 버림). 예: 123,456,789 → "1.2억".
    val tail = (this % unitValue) * 10L / unitValue
    // A zero tail is dropped instead of being printed as ".0", so 20,000 gives "2만" and not
    // "2.0만".
    return if (tail > 0L) "$head.$tail$unitText" else "$head$unitText"
}

/**
 * A pageResetKey of 0 means no reset. A nonzero key scrolls back to page 0 each time the effect
 * restarts.
 */
@Composable
internal fun DashBoardInflowInsightCard(
    pages: List<DashBoardInflowPageUiModel>,
    modifier: Modifier = Modifier,
    showInfo: Boolean = false,
    pageResetKey: Long = 0L,
    onInfoClick: () -> Unit = {},
    onInflowTypeClick: (inflowType: String) -> Unit = {},
    onPageSwiped: (actionName: String) -> Unit = {},
    onVisiblePageChanged: (pageIndex: Int) -> Unit = {},
) {
    val pagerState = rememberPagerState(pageCount = { pages.size })

    // 스와이프가 끝나 새로 보이는 페이지를 visible(index) + swiped 로 보고한다.
    val currentOnPageSwiped by rememberUpdatedState(onPageSwiped)
    // rememberUpdatedState lets the long-running collector call the latest callbacks. Adding the
    // callbacks to the LaunchedEffect keys instead would restart the effect and reset
    // previousPage.
    val currentOnVisiblePageChanged by rememberUpdatedState(onVisiblePageChanged)
    // The effect restarts whenever pages or pageResetKey change. Each restart cancels the old
    // collector and takes a fresh baseline page.
    LaunchedEffect(pagerState, pages, pageResetKey) {
        // pageResetKey 가 주어지면 첫 페이지로 되돌린다.
        if (pageResetKey != 0L && pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
        // 시작 페이지는 보고하지 않고 기준으로만 잡는다. 스크롤이 멈춘 뒤의 currentPage 만 본다.
        var previousPage = pagerState.currentPage
        // Each emission pairs the scroll flag with currentPage. Pairs emitted while scrolling are
        // dropped, and repeats are removed after that. A swipe from page 0 to page 2 therefore
        // reports 2 once after the pager settles, never the passing 1.
        snapshotFlow { pagerState.isScrollInProgress to pagerState.currentPage }
            .filter { (isScrolling, _) -> !isScrolling }
            .map { (_, page) -> page }
            .distinctUntilChanged()
            .collect { index ->
                if (index == previousPage) return@collect
                // previousPage moves even when pages has no entry for the index. Settling on a
                // valid page later still counts as a change.
                previousPage = index
                // 범위를 벗어난 index 는 건너뛴다.
                val item = pages.getOrNull(index) ?: return@collect
                // The index is reported before the swipe action, and both fire only for pages that
                // exist in the list.
                currentOnVisiblePageChanged(index)
                currentOnPageSwiped(item.inflowType)
            }
    }

    FixedFontScale {
        // Padding comes before background and border in the chain, so the 13dp inset sits outside
        // the visible 20dp rounded card.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .background(
                    color = colorResource(R.color.white),
                    shape = RoundedCornerShape(20.dp),
                )
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.daynight_gray070a),
                    shape = RoundedCornerShape(20.dp),
                ),
        ) {
            // The header's info tap is separate from page taps, which go through onInflowTypeClick
            // with the page's inflowType.
            InflowCardHeader(showInfo = showInfo, onInfoClick = onInfoClick)
            // 카드 폭과 간격은 DashBoardCardWidthCalculator 의 값을 쓴다.
            val context = LocalContext.current
            val density = LocalDensity.current
            val configuration = LocalConfiguration.current
            // Metrics are recomputed only when the screen width or orientation changes. Other
            // configuration changes reuse the cached result.
            val metrics = remember(configuration.screenWidthDp, configuration.orientation) {
                DashBoardCardWidthCalculator.calculate(context)
            }
            // The calculator works in pixels. These values are converted to Dp because
            // PageSize.Fixed and pageSpacing take Dp.
            val cardWidth = with(density) { metrics.cardWidthPx.toDp() }
            val spacing = with(density) { metrics.spacingPx.toDp() }
            // Pager contentPadding 은 카드 자체의 좌우 padding(dp_13)만큼 빼서 준다.
            val H_CARD_PADDING = context.resources.getDimensionPixelSize(R.dimen.dp_13)
            // Card padding plus pager padding add up to startPaddingPx. For example, a start
            // padding of 60px with a 39px inset leaves a 21px gutter.
            val sideGutter = with(density) { (metrics.startPaddingPx - H_CARD_PADDING).toDp() }
            // 모든 페이지를 미리 측정해 가장 큰 높이로 페이지 높이를 맞춘다.
            UniformHeightPages(pages = pages, cardWidth = cardWidth) { pageHeight ->
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(
                        start = sideGutter,
                        end = sideGutter,
                    ),
                    pageSize = PageSize.Fixed(cardWidth),
                    pageSpacing = spacing,
                    verticalAlignment = Alignment.Top,
                    key = { index -> pages.getOrNull(index)?.key ?: index },
                ) { pageIndex ->
                    val page = pages.getOrNull(pageIndex) ?: return@HorizontalPager
                    // Every page gets the measured maximum height, so pages with different row
                    // counts line up at the same height.
                    InflowPageBox(
                        page = page,
                        modifier = Modifier.height(pageHeight),
                        onClick = { onInflowTypeClick(page.inflowType) },
                    )
                }
            }
            // Bottom inset inside the card, below the pager.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

// 카드 헤더: 타이틀 + (showInfo 면) `?` 아이콘. 아이콘 영역만 onInfoClick 을 발화한다.
@Composable
private fun InflowCardHeader(
    showInfo: Boolean,
    onInfoClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.dashboard_group_title_inflow),
            style = RocketTheme.typography.font17.copy(fontWeight = FontWeight.Bold),
            color = RocketTheme.colorPalette.gray900s,
        )
        if (showInfo) {
            Spacer(modifier = Modifier.width(4.dp))
            val infoInteractionSource = remember { MutableInteractionSource() }
            // requiredSize fixes the tap target at exactly 16dp whatever the row allows, and
            // indication = null removes the ripple. onInfoClick runs only when isGentleClick()
            // returns true.
            Box(
                modifier = Modifier
                    .requiredSize(16.dp)
                    .clickable(
                        interactionSource = infoInteractionSource,
                        indication = null,
                        onClick = { if (isGentleClick()) onInfoClick() },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = com.kakao.rocket.R.drawable.ico_info_q),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

// 흰 배경(radius 14) + 1dp daynight_gray070a 테두리 카드. 라벨 아래 행들을 구분선으로 나눠 그린다.
@Composable
private fun InflowPageBox(
    page: DashBoardInflowPageUiModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // This Column has its own interaction source with no indication, so page taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the whole card, including its 16dp inset, is tappable.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.white),
                shape = RoundedCornerShape(14.dp),
            )
            .border(
                width = 1.dp,
                color = colorResource(R.color.daynight_gray070a),
                shape = RoundedCornerShape(14.dp),
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { if (isGentleClick()) onClick() },
            )
            .padding(16.dp),
    ) {
        Text(
            text = page.label,
            style = RocketTheme.typography.font13,
            color = RocketTheme.colorPalette.gray550s,
        )
        Spacer(modifier = Modifier.height(22.dp))
        // Dividers go only between rows. Four rows give three dividers, each adding 10dp + 1dp +
        // 10dp = 21dp. A page with no rows shows just the label and its spacer.
        page.rows.forEachIndexed { index, row ->
            if (index > 0) {
                Spacer(modifier = Modifier.height(ROW_GAP))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = colorResource(R.color.daynight_gray070a)),
                )
                Spacer(modifier = Modifier.height(ROW_GAP))
            }
            InflowRow(row = row)
        }
    }
}

@Composable
private fun InflowRow(
    row: DashBoardInflowRowUiModel,
) {
    // heightIn keeps each row at least 24dp, the same as the icon area, so rows with and without
    // an icon get equal height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = ROW_MIN_HEIGHT)
            .padding(end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Rank is optional. When it is null, its 16dp spacer is dropped as well, so the icon or
        // name moves left.
        row.rank?.let { rank ->
            Text(
                text = rank,
                modifier = Modifier.width(16.dp),
                style = RocketTheme.typography.font15.copy(fontWeight = FontWeight.Medium, lineHeight = 20.sp),
                color = RocketTheme.colorPalette.gray550s,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // The icon follows the same rule: a null iconRes removes both the icon and its spacer.
        row.iconRes?.let { iconRes ->
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(PATH_ICON_AREA_SIZE),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // weight(1f) gives the name whatever width is left after the fixed-width parts. A long
        // name therefore wraps instead of pushing the count off the row.
        Text(
            text = row.name,
            modifier = Modifier.weight(1f),
            style = RocketTheme.typography.font15.copy(fontWeight = FontWeight.Medium, lineHeight = 20.sp),
            color = RocketTheme.colorPalette.gray800s,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // The count stays on one line. As an unweighted child it is measured before the weighted
        // name takes the remaining width.
        Text(
            text = row.countText,
            style = RocketTheme.typography.font15.copy(fontWeight = FontWeight.Bold, lineHeight = 20.sp),
            color = RocketTheme.colorPalette.gray800s,
            textAlign = TextAlign.End,
            maxLines = 1,
        )
    }
}

/**
 * ROW_MIN_HEIGHT and PATH_ICON_AREA_SIZE are both 24dp, which keeps icon rows and plain rows the
 * same height.
 */
private val ROW_MIN_HEIGHT = 24.dp
private val ROW_GAP = 10.dp
private val PATH_ICON_AREA_SIZE = 24.dp

// UniformHeightPages 의 측정용 슬롯과 실제 콘텐츠 슬롯(UniformHeightSlot.kt).

// 모든 페이지를 cardWidth 폭으로 서브컴포즈해 가장 큰 높이를 구하고, 그 높이를 content 에 넘긴다.
// 페이지가 없으면 높이는 0 이다.
@Composable
private fun UniformHeightPages(
    pages: List<DashBoardInflowPageUiModel>,
    cardWidth: Dp,
    content: @Composable (pageHeight: Dp) -> Unit,
) {
    // Measuring takes two passes inside one layout: first the hidden page boxes, then the real
    // content, given their maximum height.
    SubcomposeLayout { constraints ->
        val widthPx = cardWidth.roundToPx()
        // Width is pinned to the card width and height is left unbounded. Each box reports its
        // natural height at the width the pager will use.
        val measureConstraints = Constraints(
            minWidth = widthPx,
            maxWidth = widthPx,
        )
        // Boxes in the Measure slot are measured but never placed, so they are not drawn. They get
        // no height modifier, and the tallest one wins: a 3-row page next to a 4-row page yields
        // the 4-row height.
        val pageHeightPx = subcompose(UniformHeightSlot.Measure) {
            pages.forEach { page ->
                InflowPageBox(page = page)
            }
        }.maxOfOrNull { it.measure(measureConstraints).height } ?: 0

        // The content is measured with the incoming constraints. The layout takes the size of the
        // first measurable the content slot yields.
        val placeable = subcompose(UniformHeightSlot.Content) {
            content(pageHeightPx.toDp())
        }.first().measure(constraints)
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}

/**
 * The preview shows two pages of four rows each, and the last row on each page has no icon.
 */
@Composable
@Preview(name = "GIVEN light theme", showBackground = true)
private fun DashBoardInflowInsightCardPreview() {
    RocketTheme(isDark = false) {
        // Only pages and modifier are set here, so showInfo stays false and the header shows no
        // info icon.
        DashBoardInflowInsightCard(
            pages = listOf(
                DashBoardInflowPageUiModel(
                    key = "invite",
                    inflowType = "invite",
                    label = "초대 유입 해석",
                    rows = listOf(
                        DashBoardInflowRowUiModel(name = "추천 친구", countText = "2,395", rank = "1", iconRes = R.drawable.ic_avatar_default_x18),
                        DashBoardInflowRowUiModel(name = "QR", countText = "2,297", rank = "2", iconRes = R.drawable.icon_qr_preview),
                        DashBoardInflowRowUiModel(name = "같은 채팅방", countText = "1,927", rank = "3", iconRes = R.drawable.ic_channel_chat_x18),
                        DashBoardInflowRowUiModel(name = "기타", countText = "1,071", rank = "4", iconRes = null),
                    ),
                ),
                DashBoardInflowPageUiModel(
                    key = "share",
                    inflowType = "share",
                    label = "공유 유입 채널 순위",
                    rows = listOf(
                        DashBoardInflowRowUiModel(name = "친구 공유로 가입", countText = "597", rank = "1", iconRes = R.drawable.ic_avatar_default_x18),
                        DashBoardInflowRowUiModel(name = "카카오스토리로 가입", countText = "180", rank = "2", iconRes = R.drawable.ic_scrap_channel_edit_x18),
                        DashBoardInflowRowUiModel(name = "카카오톡으로 가입", countText = "169", rank = "3", iconRes = R.drawable.ic_channel_chat_x18),
                        DashBoardInflowRowUiModel(name = "기타", countText = "30", rank = "4", iconRes = null),
                    ),
                ),
            ),
            modifier = Modifier.padding(8.dp),
        )
    }
}
