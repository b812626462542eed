/*
 * Binds a card's first simple content into a compact row with an icon, title, description,
 * optional tooltip, optional label and a tappable body. The description color comes from a color
 * string, with a resource fallback. Tooltip taps are routed to one of three click events chosen by
 * the content's card type. Label and body taps parse their URL as a PfScheme and pass any landing
 * intent to onItemClick; failing that, they open the URL with LinkOpener when it is not a scheme
 * URL. Body taps are also tracked under a view name built from the title and description.
 */
package com.kakao.rocket.dashboard.viewholder

import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardCardType
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardSimpleItemBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.SimpleContent
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.DashBoardTabCompactClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setOnGentleClickListener

class DashBoardSimpleItemViewHolder(
    private val binding: DashboardSimpleItemBinding,
    private val onItemClick: (event: DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<SimpleContent>>(binding) {

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // If the card has no SimpleContent, nothing is rebound, so a recycled row keeps its
        // previous content and listeners.
        dashBoardCard.contents.filterIsInstance(SimpleContent::class.java).firstOrNull()?.let { content ->
            binding.icon.visibleOrGone(content.iconUrl.isNotBlankOrNull())
            Glide.with(context).load(content.iconUrl).into(binding.icon)

            binding.title.text = content.title
            binding.description.text = content.description

            // A null color and one that Color.parseColor rejects both fall back to the gray800s
            // resource, so the previous row's color is always overwritten.
            content.descriptionTextColor?.let {
                try {
                    binding.description.setTextColor(Color.parseColor(it))
                } catch (e: Exception) {
                    binding.description.setTextColor(ContextCompat.getColor(context, R.color.dayonly_gray800s))
                }
            } ?: binding.description.setTextColor(ContextCompat.getColor(context, R.color.dayonly_gray800s))

            val hasLabel = dashBoardCard.label.isNotBlankOrNull()

            // The label container shows when either the tooltip or the label is present; each
            // child is then toggled on its own.
            binding.flLabel.visibleOrGone(content.hasToolTip || hasLabel)
            binding.tooltip.visibleOrGone(content.hasToolTip)
            // The pay tooltip event is sent only for KAKAOPAY_SALES content flagged as withdraw;
            // other KAKAOPAY_SALES content falls through to the generic ToolTipClickEvent, which
            // also carries the contents and link fields.
            if (content.hasToolTip) binding.tooltip.setOnGentleClickListener {
                if (DashBoardCardType.getType(content.type) == DashBoardCardType.KAKAOPAY_SALES && content.isWithdraw)
                    onItemClick(DashBoardItemClickEvent.PayToolTipClickEvent(content.toolTipTitle, content.toolTipDescription))
                else if(DashBoardCardType.getType(content.type) == DashBoardCardType.INFLOW_INSIGHT)
                    onItemClick(
                        DashBoardItemClickEvent.InflowInsightToolTipClickEvent(
                            content.toolTipTitle,
                            content.toolTipDescription,
                            content.toolTipContents,
                            content.toolTipLinkLabel,
                            content.toolTipLinkUrl
                        )
                    )
                else onItemClick(
                    DashBoardItemClickEvent.ToolTipClickEvent(
                        content.toolTipTitle,
                        content.toolTipDescription,
                        content.toolTipContents,
                        content.toolTipLinkLabel,
                        content.toolTipLinkUrl
                    )
                )
            }

            binding.label.visibleOrGone(hasLabel)
            binding.label.text = dashBoardCard.label
            // A label with text but no URL is shown without a click action; clearing the listener
            // stops an earlier card's link from staying attached.
            if (dashBoardCard.labelUrl.isNotBlankOrNull()) binding.label.setOnGentleClickListener {
                // When parsing yields no landing intent, LinkOpener opens the URL only if UriUtils
                // does not treat it as a PfScheme URL; a scheme URL without a landing intent does
                // nothing.
                PfScheme.parse(Uri.parse(dashBoardCard.labelUrl)).landingIntent?.let {
                    onItemClick(DashBoardItemClickEvent.SimpleItemClickEvent(it))
                } ?: run {
                    if (!UriUtils.isPfScheme(dashBoardCard.labelUrl.orEmpty())) {
                        LinkOpener.open(context, dashBoardCard.labelUrl.orEmpty())
                    }
                }
            } else binding.label.setOnClickListener(null)

            // Blank URLs become null, so the arrow's visibility and the body's listener rest on
            // the same check.
            val androidUrl = if (content.androidUrl.isNotBlankOrNull()) content.androidUrl else null
            binding.arrow.visibleOrGone(androidUrl.isNotBlankOrNull())
            if (androidUrl.isNotBlankOrNull()) binding.root.setOnGentleClickListener {
                // The view name joins title and description with an underscore, e.g. "Sales" and
                // "Today" give "Sales_Today"; a blank description gives just "Sales".
                val viewName = content.title + if (content.description.isNotBlankOrNull()) "_${content.description}" else ""
                Tracker.track(DashBoardTabCompactClickEvent(ProfileManager.currentProfileId.toString(), viewName))
                // Uses the same routing as the label: landing intent first, then an external open
                // for non-scheme URLs.
                PfScheme.parse(Uri.parse(androidUrl)).landingIntent?.let {
                    onItemClick(DashBoardItemClickEvent.SimpleItemClickEvent(it))
                } ?: run {
                    if (!UriUtils.isPfScheme(androidUrl.orEmpty())) {
                        LinkOpener.open(context, androidUrl.orEmpty())
                    }
                }
            } else binding.root.setOnClickListener(null)
        }
    }
}
