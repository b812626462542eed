/*
 * Renders one dashboard status-banner card from the first AssetStatusBannerContent in the card:
 * background, border, text, icon, arrow, tooltip and an optional CTA button, with colors parsed
 * from the banner's strings and falling back to color resources. Taps on the banner, tooltip or
 * CTA first log a tracking event chosen by the card type stored in bind, then become a
 * DashBoardItemClickEvent passed to onItemClick. Because holders are reused, each bind sets
 * visibility again and resets the banner's and tooltip's listeners.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardCardType
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardAssetStatusBannerItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.AssetStatusBannerContent
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.tracker.DashBoardAssetBannerClickEvent
import com.kakao.rocket.tracker.DashBoardChannelStatusBannerClickEvent
import com.kakao.rocket.tracker.DashBoardStoreStatusBannerClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener

class DashBoardAssetStatusBannerViewHolder(
    private val binding: DashboardAssetStatusBannerItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<AssetStatusBannerContent>>(binding) {

    /**
     * Set at the start of bind; null or any type other than the three banner types makes
     * trackBannerClick log nothing.
     */
    private var cardType: DashBoardCardType? = null

    companion object {
        private const val PADDING_DP = 12f
        private const val PADDING_WITH_BUTTON_DP = 14f
        private const val CTA_CORNER_RADIUS_DP = 10f
        /**
         * Alpha bytes out of 255: 153 is about 60% opacity for the CTA fallback background, 128
         * about 50% for the arrow tint.
         */
        private const val CTA_BG_ALPHA = 153
        private const val ARROW_ALPHA = 128

        // 랜딩 URL이 없을 때 클라이언트가 직접 클릭을 처리하는 status 집합.
        private val CLIENT_HANDLED_STATUSES = setOf(ChannelStatus.DORMANT, ChannelStatus.DELETING)
    }

    /**
     * A tooltip takes precedence: a banner with one is never clickable as a whole, even with a
     * URL.
     */
    private fun isBannerClickable(banner: AssetStatusBannerContent): Boolean {
        return !banner.hasToolTip && Strings.isNotBlankOrNull(banner.androidUrl)
    }

    /**
     * Tracking always runs first. Then reviewStatus wins over everything, and the passed URL goes
     * to openReviewStatus; otherwise a non-blank URL opens the landing page; otherwise only
     * DORMANT or DELETING raise a client-side event, and any other status ends after tracking.
     */
    private fun onBannerClick(banner: AssetStatusBannerContent, androidUrl: String?, label: String?) {
        trackBannerClick(banner, label)
        when {
            banner.reviewStatus != null -> openReviewStatus(androidUrl)
            Strings.isNotBlankOrNull(androidUrl) -> openExternalLink(androidUrl)
            banner.status in CLIENT_HANDLED_STATUSES ->
                onItemClick(DashBoardItemClickEvent.ChannelStatusBannerClickEvent(banner.status))
        }
    }

    private fun openExternalLink(url: String?) {
        url?.let { onItemClick(DashBoardItemClickEvent.StatusLandingClickEvent(it)) }
    }

    /**
     * Null or blank input raises no event.
     */
    private fun openReviewStatus(reviewStatus: String?) {
        reviewStatus?.takeIf { it.isNotBlank() }?.let {
            onItemClick(DashBoardItemClickEvent.ReviewStatusItemClickEvent(it))
        }
    }

    private fun showToolTip(banner: AssetStatusBannerContent) {
        trackBannerClick(banner, banner.title)
        onItemClick(DashBoardItemClickEvent.AssetBannerToolTipClickEvent(
            banner.toolTipTitle,
            banner.toolTipDescription,
            banner.toolTipContents,
            banner.toolTipLinkLabel,
            banner.toolTipLinkUrl
        ))
    }

    /**
     * The banner's raw status and the given label go into whichever tracker event matches the
     * current card type.
     */
    private fun trackBannerClick(banner: AssetStatusBannerContent, label: String?) {
        val profileId = ProfileManager.currentProfileId
        when (cardType) {
            DashBoardCardType.ASSET_STATUS_BANNER ->
                Tracker.track(DashBoardAssetBannerClickEvent(profileId, banner.rawStatus, label))
            DashBoardCardType.CHANNEL_STATUS_BANNER ->
                Tracker.track(DashBoardChannelStatusBannerClickEvent(profileId, banner.rawStatus, label))
            DashBoardCardType.STORE_STATUS_BANNER ->
                Tracker.track(DashBoardStoreStatusBannerClickEvent(profileId, banner.rawStatus, label))
            else -> {}
        }
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        cardType = DashBoardCardType.getType(dashBoardCard.type)

        // Only the first matching content is used; with none, bind returns without touching any
        // view.
        val banner = dashBoardCard.contents.filterIsInstance<AssetStatusBannerContent>().firstOrNull() ?: return

        // background
        (itemView.background?.mutate() as? GradientDrawable)?.let { bg ->
            bg.setColor(banner.bgColor.toColorOr(R.color.white))
            // Stroke width is 1dp truncated to pixels, e.g. density 2.75 gives 2px. The background
            // was mutated first so these changes do not reach other views sharing the same
            // drawable state.
            bg.setStroke(
                (1f * Resources.getSystem().displayMetrics.density).toInt(),
                banner.borderColor.toColorOr(R.color.dayonly_gray200a)
            )
            itemView.background = bg
        }

        // message
        binding.message.setTextColor(banner.titleColor.toColorOr(R.color.dayonly_gray900s))
        binding.message.text = banner.title

        // icon
        Views.visibleOrGone(binding.icon, !banner.iconUrl.isNullOrEmpty())
        // Glide is called even for a null URL; the icon is already gone in that case.
        Glide.with(context).load(banner.iconUrl).into(binding.icon)

        // item click
        if (isBannerClickable(banner)) {
            itemView.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_gray000a_10dp)
            itemView.setOnGentleClickListener { onBannerClick(banner, banner.androidUrl, banner.title) }
        } else {
            itemView.foreground = null
            itemView.setOnClickListener(null)
            // Clearing the listener does not reset clickability, so it is turned off explicitly to
            // undo an earlier clickable bind.
            itemView.isClickable = false
        }

        // landing arrow (클릭 가능한 배너에서만 노출)
        Views.visibleOrGone(binding.landingArrow, isBannerClickable(banner))
        // The arrow uses the title color at half alpha, e.g. #FF112233 becomes 0x80112233.
        binding.landingArrow.imageTintList = ColorStateList.valueOf(
            banner.titleColor.toColorOr(R.color.dayonly_gray900s).withAlpha(ARROW_ALPHA)
        )

        // tooltip
        Views.visibleOrGone(binding.tooltip, banner.hasToolTip)
        if (banner.hasToolTip) {
            binding.tooltip.setOnGentleClickListener { showToolTip(banner) }
        } else {
            // Without this a reused holder's tooltip would still open the previous banner's
            // tooltip.
            binding.tooltip.setOnClickListener(null)
        }

        // cta
        val showCta = Strings.isNotBlankOrNull(banner.ctaButtonLabel)
        Views.visibleOrGone(binding.ctaButton, showCta)

        // cta 유무에 따라 padding 조정
        val paddingDp = if (showCta) PADDING_WITH_BUTTON_DP else PADDING_DP
        // Only top and bottom padding change, e.g. at density 2.0 this gives 28px with a CTA and
        // 24px without.
        val paddingPx = (paddingDp * Resources.getSystem().displayMetrics.density).toInt()
        itemView.setPadding(itemView.paddingLeft, paddingPx, itemView.paddingRight, paddingPx)

        if (showCta) {
            binding.ctaButton.text = banner.ctaButtonLabel
            // An explicit, parseable CTA color wins; otherwise the title color is used at 153/255
            // alpha.
            val ctaBgColor = banner.ctaButtonBgColor.toColorOrNull()
                ?: banner.titleColor.toColorOr(R.color.dayonly_gray900s).withAlpha(CTA_BG_ALPHA)
            binding.ctaButton.background = GradientDrawable().apply {
                cornerRadius = CTA_CORNER_RADIUS_DP * Resources.getSystem().displayMetrics.density
                setColor(ctaBgColor)
            }
            binding.ctaButton.setTextColor(banner.titleColor.toColorOr(R.color.dayonly_gray900s))
            binding.ctaButton.setOnGentleClickListener {
                // The CTA takes the same dispatch path as the banner tap, but with its own URL and
                // label.
                onBannerClick(banner, banner.ctaButtonUrl, banner.ctaButtonLabel)
            }
        }
    }

    /**
     * Null or unparseable strings fall back to the resource color resolved against this holder's
     * context.
     */
    private fun String?.toColorOr(@ColorRes defaultRes: Int): Int =
        toColorOrNull() ?: ContextCompat.getColor(context, defaultRes)

    private fun String?.toColorOrNull(): Int? = this?.let {
        // parseColor throws on unknown formats; runCatching turns that into null.
        runCatching { Color.parseColor(it) }.getOrNull()
    }

    /**
     * Replaces only the top byte, e.g. 0xFF336699 with alpha 128 gives 0x80336699; alpha should be
     * 0 to 255.
     */
    private fun Int.withAlpha(alpha: Int): Int = (alpha shl 24) or (this and 0x00FFFFFF)
}
