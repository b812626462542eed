/*
 * Fills the dashboard's KakaoPay sales card from the first KakaoPaySalesContent in the card. It
 * shows the sales text, and an up or down arrow whose direction and visibility come from
 * salesDiff. A tooltip click is tracked and forwarded through onItemClick. The whole-card click is
 * wired once in init and opens the KakaoPay link, while the tooltip listener is set again on each
 * bind.
 */
package com.kakao.rocket.dashboard.viewholder

import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardKakaoPayItemBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.KakaoPaySalesContent
import com.kakao.rocket.tracker.DashBoardTabKakaoPayTooltipClickEvent
import com.kakao.rocket.tracker.DashBoardTabKakaoPayClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.setOnGentleClickListener

class DashBoardKakaoPayItemViewHolder(
    private val binding: DashboardKakaoPayItemBinding,
    private val onItemClick: ((DashBoardItemClickEvent) -> Unit)
) : BaseDashBoardViewHolder<List<KakaoPaySalesContent>>(binding) {

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // With no KakaoPaySalesContent the method returns before touching any view, so a recycled
        // holder keeps whatever it showed last.
        val content = dashBoardCard.contents.filterIsInstance<KakaoPaySalesContent>().firstOrNull() ?: return

        // An empty sales string is shown as "0".
        binding.totalRevenue.text = content.sales.ifEmpty { "0" }

        binding.tooltip.setOnGentleClickListener {
            Tracker.track(DashBoardTabKakaoPayTooltipClickEvent(ProfileManager.currentProfileId.toString()))
            onItemClick.invoke(DashBoardItemClickEvent.PayToolTipClickEvent())
        }

        binding.arrowUpDown.setImageResource(
            if (content.salesDiff > 0) {
                R.drawable.ico_pay_up
            } else {
                R.drawable.ico_pay_down
            }
        )
        // For example, salesDiff 0 hides the arrow, while -3 shows the down arrow.
        binding.arrowUpDown.visibleOrGone(content.salesDiff != 0)
    }

    /**
     * The card-wide click is set once per holder because it does not depend on the bound card.
     */
    init {
        itemView.setOnGentleClickListener {
            Tracker.track(DashBoardTabKakaoPayClickEvent(ProfileManager.currentProfileId.toString()))
            LinkOpener.open(context, PhaseConfig.KAKAOPAY_LINK_URL)
        }
    }
}
