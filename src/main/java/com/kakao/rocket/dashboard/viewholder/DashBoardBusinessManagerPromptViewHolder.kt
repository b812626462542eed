/*
 * Shows a dashboard prompt card inside a RecyclerView row using Compose, and turns taps on it into
 * business-manager click events. The companion builds a full-width ComposeView with equal top and
 * bottom margins. The init block sets the composition once, and it reads a mutable state holder.
 * Each bind picks the first business-manager content whose message is not blank, hides the row
 * when there is none, and replaces the state so the card redraws.
 */
package com.kakao.rocket.dashboard.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.BusinessManagerEntryPoint
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.dashboard.compose.DashBoardBusinessManagerPromptCard
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.model.BusinessManagerWebViewContent
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent

class DashBoardBusinessManagerPromptViewHolder(
    parent: ViewGroup,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<DashBoardContent>>(createBinding(parent)) {
    /**
     * Holds what the card shows and what it reports on click; the defaults are an empty message
     * and no icon, segment or tool type.
     */
    private data class BusinessManagerPromptCardState(
        val message: String = "",
        val iconUrl: String? = null,
        val segment: String? = null,
        val toolType: String? = null
    )

    /**
     * Assumes the item view is the ComposeView that createBinding wraps.
     */
    private val composeView = itemView as ComposeView
    /**
     * Because this is Compose state, assigning a new value in bind recomposes the card without
     * calling setContent again.
     */
    private val contentState = mutableStateOf(BusinessManagerPromptCardState())

    companion object {
        private fun createBinding(parent: ViewGroup): BusinessManagerPromptComposeViewBinding {
            val context = parent.context

            val composeView = ComposeView(context).apply {
                val spacing = resources.getDimensionPixelSize(
                    R.dimen.dashboard_business_manager_prompt_additional_spacing
                )
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = spacing
                    bottomMargin = spacing
                }
                // The view is recycled, so its composition is released when it is detached from
                // the window or dropped from the pool.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            }
            return BusinessManagerPromptComposeViewBinding(composeView)
        }

    }

    init {
        composeView.setContent {
            RocketTheme(false) {
                // Reading the value here subscribes this composition to changes, so a click
                // reports the values from the latest bind.
                val state = contentState.value
                DashBoardBusinessManagerPromptCard(
                    message = state.message,
                    imageUrl = state.iconUrl,
                    onClick = {
                        onItemClick(
                            DashBoardItemClickEvent.BusinessManagerClickEvent(
                                from = BusinessManagerEntryPoint.AI_MANAGER_SUGGESTION,
                                segment = state.segment,
                                toolType = state.toolType,
                                message = state.message
                            )
                        )
                    }
                )
            }
        }
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val content = dashBoardCard.contents
            .filterIsInstance<BusinessManagerWebViewContent>()
            .firstOrNull { !it.message.isBlank() }
        // If every matching content has a blank message, content is null and the row collapses to
        // GONE.
        itemView.visibility = if (content == null) View.GONE else View.VISIBLE
        // This always reassigns, even when content is null, so a recycled holder does not keep the
        // previous card's text.
        contentState.value = BusinessManagerPromptCardState(
            message = content?.message.orEmpty(),
            iconUrl = content?.iconUrl,
            segment = content?.segment,
            toolType = content?.toolType
        )
    }
}
