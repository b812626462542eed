/*
 * Shows a dashboard card of inflow insights as a Compose view inside a RecyclerView row, turning
 * each insight into up to two swipeable pages. bind filters the card's contents to
 * InflowInsightContent, sorts them, builds page models and writes them into one mutable state,
 * which the composition set up once in init reads and recomposes on. Taps on the info icon or an
 * inflow type, swipes and visible-page changes in the card go out through onItemClick as click
 * events. The holder also tracks which inflow type is on screen so getCurrentTrackingContent can
 * return the matching content.
 */
package com.kakao.rocket.dashboard.viewholder

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.dashboard.compose.DashBoardInflowInsightCard
import com.kakao.rocket.dashboard.compose.DashBoardInflowPageUiModel
import com.kakao.rocket.dashboard.compose.DashBoardInflowRowUiModel
import com.kakao.rocket.dashboard.compose.toInflowCountText
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.InflowInsightContent

class DashBoardInflowInsightComposeViewHolder(
    parent: ViewGroup,
    private val onItemClick: ((event: DashBoardItemClickEvent) -> Unit),
) : BaseDashBoardViewHolder<List<DashBoardContent>>(
    binding = InflowInsightComposeViewBinding(
        composeView = ComposeView(parent.context).apply {
            /**
             * Width fills the list and height wraps the card; RecyclerView.LayoutParams is used
             * because the view becomes a RecyclerView child.
             */
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        },
    ),
) {
    // itemView is the view handed over through the binding, which is the ComposeView built above,
    // so this cast holds.
    private val composeView = itemView as ComposeView

    // One state object holds everything the composition reads; replacing it whole in bind triggers
    // a single recomposition.
    private val cardState = mutableStateOf(InflowInsightCardState())

    // Sorted snapshot from the last bind; getCurrentTrackingContent searches only this list.
    private var contents: List<InflowInsightContent> = emptyList()

    // Inflow type of the page on screen: reset to the first content in bind and updated by
    // onVisiblePageChanged.
    private var currentInflowType: String? = null

    init {
        // setContent runs once per holder; later binds change only cardState, never this content
        // lambda.
        composeView.setContent {
            RocketTheme {
                // Reading cardState.value here subscribes the composition to it, so the callbacks
                // below capture the state from the latest recomposition.
                val state = cardState.value
                // In onVisiblePageChanged an index past the last page sets currentInflowType to
                // null, and getCurrentTrackingContent then finds no match.
                DashBoardInflowInsightCard(
                    pages = state.pages,
                    showInfo = state.hasToolTip,
                    pageResetKey = state.pageResetKey,
                    onInfoClick = {
                        onItemClick.invoke(
                            DashBoardItemClickEvent.InflowInsightToolTipClickEvent(
                                title = state.toolTipTitle,
                                description = state.toolTipContent,
                                contents = state.toolTipContents,
                                linkLabel = state.toolTipLinkLabel,
                                linkUrl = state.toolTipLinkUrl,
                            ),
                        )
                    },
                    onInflowTypeClick = { inflowType: String ->
                        onItemClick.invoke(DashBoardItemClickEvent.InflowInsightItemClickEvent(inflowType = inflowType))
                    },
                    onPageSwiped = { inflowType ->
                        if (state.hasMultipleInflowTypes) {
                            // Swipes are reported only when the pages span two or more distinct
                            // inflow types; swiping between one insight's search and path pages
                            // sends nothing.
                            onItemClick.invoke(
                                DashBoardItemClickEvent.InflowInsightSwipeEvent(inflowType = inflowType),
                            )
                        }
                    },
                    onVisiblePageChanged = { index ->
                        currentInflowType = state.pages.getOrNull(index)?.inflowType
                        onItemClick.invoke(DashBoardItemClickEvent.InflowInsightVisiblePageChangedEvent)
                    },
                )
            }
        }
    }

    // extraInfo is read only as a map: a Long under "dataSetTimestamp" becomes pageResetKey, while
    // null, a non-map, a missing key or a non-Long value gives 0.
    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        contents = dashBoardCard.contents
            .filterIsInstance<InflowInsightContent>()
            .sortedBy { it.sort }
        // Tracking restarts at the first sorted content, which is not the first page when that
        // content has neither keywords nor paths.
        currentInflowType = contents.firstOrNull()?.inflowType
        cardState.value = InflowInsightCardState(
            pages = contents.toPages(),
            hasToolTip = dashBoardCard.hasToolTip,
            toolTipTitle = dashBoardCard.toolTipTitle,
            toolTipContent = dashBoardCard.toolTipContent,
            toolTipContents = dashBoardCard.toolTipContents,
            toolTipLinkLabel = dashBoardCard.toolTipLinkLabel,
            toolTipLinkUrl = dashBoardCard.toolTipLinkUrl,
            pageResetKey = (extraInfo as? Map<*, *>)?.get("dataSetTimestamp") as? Long ?: 0L,
        )
    }

    // Returns the first content whose inflow type equals the tracked one, so among contents
    // sharing a type the lowest sort wins; returns null when none matches.
    fun getCurrentTrackingContent(): InflowInsightContent? {
        return contents.firstOrNull { content -> content.inflowType == currentInflowType }
    }

    // Each insight adds a search page if it has keywords, then a path page if it has paths; an
    // insight with neither adds none. Example: insight A with keywords and paths plus insight B
    // with only paths gives three pages: A-search, A-path, B-path.
    private fun List<InflowInsightContent>.toPages(): List<DashBoardInflowPageUiModel> {
        return flatMap { insight ->
            val assetType = insight.assetType.orEmpty()
            // The icon is used only by path rows; search rows show a rank instead.
            val inflowIconRes = if (insight.isChannel()) {
                R.drawable.ico_app_kakaotalk_square
            } else {
                R.drawable.ico_app_kakaomap_square
            }

            buildList {
                // Search rows carry the keyword's rank as text and no icon; path rows below carry
                // no rank and use inflowIconRes.
                if (insight.searchKeywords.isNotEmpty()) {
                    add(
                        DashBoardInflowPageUiModel(
                            key = "$assetType-search",
                            inflowType = insight.inflowType,
                            label = context.getString(
                                if (insight.isChannel()) {
                                    R.string.dashboard_inflow_label_channel_search
                                } else {
                                    R.string.dashboard_inflow_label_store_search
                                },
                            ),
                            rows = insight.searchKeywords.map { keyword ->
                                DashBoardInflowRowUiModel(
                                    rank = keyword.rank.toString(),
                                    iconRes = null,
                                    name = keyword.name.orEmpty(),
                                    countText = keyword.count.toInflowCountText(),
                                )
                            },
                        ),
                    )
                }
                if (insight.inflowPaths.isNotEmpty()) {
                    add(
                        DashBoardInflowPageUiModel(
                            key = "$assetType-path",
                            inflowType = insight.inflowType,
                            label = context.getString(
                                if (insight.isChannel()) {
                                    R.string.dashboard_inflow_label_channel_path
                                } else {
                                    R.string.dashboard_inflow_label_store_path
                                },
                            ),
                            rows = insight.inflowPaths.map { path ->
                                DashBoardInflowRowUiModel(
                                    rank = null,
                                    iconRes = inflowIconRes,
                                    name = path.name.orEmpty(),
                                    countText = path.count.toInflowCountText(),
                                )
                            },
                        ),
                    )
                }
            }
        }
    }

    private data class InflowInsightCardState(
        val pages: List<DashBoardInflowPageUiModel> = emptyList(),
        val hasToolTip: Boolean = false,
        val toolTipTitle: String? = null,
        val toolTipContent: String? = null,
        val toolTipContents: List<String>? = null,
        val toolTipLinkLabel: String? = null,
        val toolTipLinkUrl: String? = null,
        val pageResetKey: Long = 0L,
    ) {
        /**
         * Counts distinct inflow types, not pages: one insight with both pages gives false, two
         * insights of different types give true.
         */
        val hasMultipleInflowTypes: Boolean
            get() = pages.map(DashBoardInflowPageUiModel::inflowType).distinct().size > 1
    }
}
