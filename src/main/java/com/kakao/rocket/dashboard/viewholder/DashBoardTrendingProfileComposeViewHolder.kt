/*
 * Renders a card of trending profiles inside a RecyclerView item, using a ComposeView as the item
 * view. The composable is set once at construction and reads one observable state object. Each
 * bind call builds a new state object and assigns it, which makes the card recompose. The card
 * reports taps, swipes and info-icon clicks, which are turned into events built from the bound
 * state and passed to onItemClick.
 */
package com.kakao.rocket.dashboard.viewholder

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.dashboard.compose.DashBoardTrendingProfileCard
import com.kakao.rocket.dashboard.compose.DashBoardTrendingProfileUiModel
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.TrendingProfileContent

class DashBoardTrendingProfileComposeViewHolder(
    parent: ViewGroup,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<DashBoardContent>>(
    TrendingProfileComposeViewBinding(
        ComposeView(parent.context).apply {
            /**
             * The item fills the parent's width, and its height follows the composed content.
             */
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )
) {
    // The cast only succeeds if the binding's root is a ComposeView; otherwise construction throws
    // ClassCastException.
    private val composeView: ComposeView = itemView as ComposeView
    // This is Compose snapshot state, so assigning a new value in bind recomposes the content set
    // in init.
    private var cardState by mutableStateOf(TrendingProfileCardState())

    init {
        composeView.setContent {
            RocketTheme(false) {
                // Reading cardState once per composition means the callbacks below use the same
                // state that was drawn.
                val state = cardState
                DashBoardTrendingProfileCard(
                    title = state.title,
                    profiles = state.profiles,
                    showInfoIcon = state.hasToolTip,
                    scrollResetKey = state.scrollResetKey,
                    onInfoClick = { dispatchToolTipClick(state) },
                    onSwipe = { dispatchSwipeEvent(state) },
                    onProfileClick = { profile -> dispatchProfileClick(state, profile) }
                )
            }
        }
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Only TrendingProfileContent entries are kept, sorted by ascending sort; other content
        // types are dropped.
        val contents = dashBoardCard.contents
            .filterIsInstance<TrendingProfileContent>()
            .sortedBy { it.sort }
        // A null or blank dynamicTitle is shown as "", while sectionTitle keeps the raw value,
        // even null, for events.
        val title = dashBoardCard.dynamicTitle?.takeIf { it.isNotBlank() }.orEmpty()
        val sectionTitle = dashBoardCard.dynamicTitle
        // The card-level category comes from the first item after sorting, and is null when no
        // contents remain.
        val eventCategory = contents.firstOrNull()?.category
        // Any other shape falls back to 0; for example, an Int 5 stored under "dataSetTimestamp"
        // fails the Long cast and yields 0L.
        val timestamp = (extraInfo as? Map<*, *>)?.get("dataSetTimestamp") as? Long ?: 0L
        cardState = TrendingProfileCardState(
            title = title,
            sectionTitle = sectionTitle,
            category = eventCategory,
            profiles = contents.map { it.toUiModel() },
            hasToolTip = dashBoardCard.hasToolTip,
            toolTipTitle = dashBoardCard.toolTipTitle,
            toolTipContent = dashBoardCard.toolTipContent,
            toolTipContents = dashBoardCard.toolTipContents,
            toolTipLinkLabel = dashBoardCard.toolTipLinkLabel,
            toolTipLinkUrl = dashBoardCard.toolTipLinkUrl,
            scrollResetKey = timestamp
        )
    }

    private fun dispatchProfileClick(state: TrendingProfileCardState, profile: DashBoardTrendingProfileUiModel) {
        // A profile with a null or blank androidUrl sends no event when tapped.
        profile.androidUrl?.takeIf { it.isNotBlank() }?.let {
            onItemClick(
                DashBoardItemClickEvent.TrendingProfileItemClickEvent(
                    url = it,
                    category = profile.category,
                    sectionTitle = state.sectionTitle,
                    profileId = profile.profileId,
                    channelName = profile.channelName
                )
            )
        }
    }

    // The swipe event carries the card-level category and the raw sectionTitle, not values from
    // any single profile.
    private fun dispatchSwipeEvent(state: TrendingProfileCardState) {
        onItemClick(
            DashBoardItemClickEvent.TrendingProfileSwipeEvent(
                category = state.category,
                sectionTitle = state.sectionTitle
            )
        )
    }

    // The tooltip fields are forwarded exactly as bound, nulls included.
    private fun dispatchToolTipClick(state: TrendingProfileCardState) {
        onItemClick(
            DashBoardItemClickEvent.TrendingProfileToolTipClickEvent(
                title = state.toolTipTitle,
                description = state.toolTipContent,
                contents = state.toolTipContents,
                linkLabel = state.toolTipLinkLabel,
                linkUrl = state.toolTipLinkUrl
            )
        )
    }

    // These defaults describe the empty card that is composed before the first bind.
    private data class TrendingProfileCardState(
        val title: String = "",
        val sectionTitle: String? = null,
        val category: String? = null,
        val profiles: List<DashBoardTrendingProfileUiModel> = emptyList(),
        val hasToolTip: Boolean = false,
        val toolTipTitle: String? = null,
        val toolTipContent: String? = null,
        val toolTipContents: List<String>? = null,
        val toolTipLinkLabel: String? = null,
        val toolTipLinkUrl: String? = null,
        val scrollResetKey: Long = 0
    )

    // The display name (title) falls back to "", while channelName keeps the null for the logs.
    private fun TrendingProfileContent.toUiModel(): DashBoardTrendingProfileUiModel =
        DashBoardTrendingProfileUiModel(
            profileId = profileId,
            profileImageUrl = profileImageUrl,
            title = channelName ?: "",
            androidUrl = androidUrl,
            category = category,
            channelName = channelName
        )
}
