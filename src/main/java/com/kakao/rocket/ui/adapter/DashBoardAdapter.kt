/*
 * Renders a dashboard as a RecyclerView list of cards and picks a view holder for each card's
 * type. setDashBoardData filters, trims and sorts the incoming cards, stamps a load time and
 * refreshes the whole list. getItemViewType turns each card into its card type's ordinal, which
 * onCreateViewHolder maps back to a holder class; onBindViewHolder then passes the card plus a map
 * of extras. Coupon cards also receive templates set later through setCouponTemplate, which
 * rebinds only the coupon rows, and updateProfile swaps the profile image URL inside business info
 * cards by copying them.
 */
package com.kakao.rocket.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.dashboard.DashBoardCardType
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.dashboard.viewholder.BaseDashBoardViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardAssetStatusBannerViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardBannerItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardBookingItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardBusinessInfoItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardBusinessManagerPromptViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardCommentComposeViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardCouponItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardInflowInsightComposeViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardKakaoPayItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardMyStoreInfoItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardPostItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardQuickActionItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardReviewItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardReviewStatusItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardSimpleItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardStatisticsItemViewHolder
import com.kakao.rocket.dashboard.viewholder.DashBoardTrendingProfileComposeViewHolder
import com.kakao.rocket.dashboard.viewholder.onboarding.DashBoardOnboardingItemViewHolder
import com.kakao.rocket.databinding.DashboardAssetStatusBannerItemBinding
import com.kakao.rocket.databinding.DashboardBannerItemBinding
import com.kakao.rocket.databinding.DashboardBookingItemBinding
import com.kakao.rocket.databinding.DashboardBusinessInfoItemBinding
import com.kakao.rocket.databinding.DashboardCouponItemBinding
import com.kakao.rocket.databinding.DashboardKakaoPayItemBinding
import com.kakao.rocket.databinding.DashboardOnboardingItemBinding
import com.kakao.rocket.databinding.DashboardPostItemBinding
import com.kakao.rocket.databinding.DashboardQuickActionItemBinding
import com.kakao.rocket.databinding.DashboardReviewItemBinding
import com.kakao.rocket.databinding.DashboardReviewStatusItemBinding
import com.kakao.rocket.databinding.DashboardSimpleItemBinding
import com.kakao.rocket.databinding.DashboardStatisticsItemBinding
import com.kakao.rocket.databinding.DashboardStoreInfoItemBinding
import com.kakao.rocket.model.BusinessInfoContent
import com.kakao.rocket.model.DashBoard
import com.kakao.rocket.model.DashBoardBusinessInfo
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardContent
import com.kakao.rocket.model.InflowInsightContent
import com.kakao.rocket.model.TemplateCoupon

/**
 * The click callback is handed to every holder except the banner holder, so holders report clicks
 * as DashBoardItemClickEvent values and the adapter does not handle them itself.
 */
class DashBoardAdapter(
    private val onItemClick: (event: DashBoardItemClickEvent) -> Unit
): RecyclerView.Adapter<BaseDashBoardViewHolder<in List<DashBoardContent>>>() {

    /**
     * Reset to the current time on each setDashBoardData call and passed to every bind, so holders
     * can tell which data load they are showing; it stays 0 until the first load.
     */
    private var dataSetTimestamp: Long = 0
    /**
     * Always replaced with a new list rather than changed in place, including in updateProfile,
     * which copies the list before swapping one card.
     */
    private var cardList: List<DashBoardCard> = mutableListOf()
    /**
     * Null until setCouponTemplate is called, so coupon holders bound before then get a null value
     * under the couponTemplates key.
     */
    private var couponTemplates: List<TemplateCoupon>? = null

    override fun onBindViewHolder(holder: BaseDashBoardViewHolder<in List<DashBoardContent>>, position: Int) {
        // getItem returns null for an out-of-range position, and then nothing is bound.
        getItem(position)?.let { item ->
            if (getItemViewType(position) == DashBoardCardType.COUPON.ordinal) {
                holder.bind(item, mapOf(
                    "couponTemplates" to couponTemplates,
                    "dataSetTimestamp" to dataSetTimestamp)
                )
            } else {
                holder.bind(item, mapOf("dataSetTimestamp" to dataSetTimestamp))
            }
        }
    }

    /**
     * viewType is the ordinal produced by getItemViewType, and getTemplateType decodes it with the
     * same enum. For example, a coupon card yields COUPON.ordinal and comes back here as COUPON,
     * which builds the coupon holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDashBoardViewHolder<List<DashBoardContent>> {
        return when (DashBoardCardType.getTemplateType(viewType)) {
            DashBoardCardType.BUSINESS_INFO -> {
                DashBoardBusinessInfoItemViewHolder(DashboardBusinessInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.STATISTICS -> {
                DashBoardStatisticsItemViewHolder(DashboardStatisticsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.COUPON -> {
                DashBoardCouponItemViewHolder(DashboardCouponItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.POST -> {
                DashBoardPostItemViewHolder(DashboardPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            // The Compose-based holders take the parent view directly instead of an inflated
            // binding.
            DashBoardCardType.COMMENT -> {
                DashBoardCommentComposeViewHolder(parent, onItemClick)
            }
            // The banner holder takes no click callback.
            DashBoardCardType.BANNER -> {
                DashBoardBannerItemViewHolder(DashboardBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            DashBoardCardType.MYSTORE_REVIEW -> {
                DashBoardReviewItemViewHolder(DashboardReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.MYSTORE_INFO -> {
                DashBoardMyStoreInfoItemViewHolder(DashboardStoreInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.RESERVATION -> {
                DashBoardBookingItemViewHolder(DashboardBookingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.QUICK_ACTION -> {
                DashBoardQuickActionItemViewHolder(DashboardQuickActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.INTEGRATED_REVIEW_BANNER -> {
                DashBoardReviewStatusItemViewHolder(DashboardReviewStatusItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            // All three status banner types share one holder and one layout.
            DashBoardCardType.ASSET_STATUS_BANNER,
            DashBoardCardType.CHANNEL_STATUS_BANNER,
            DashBoardCardType.STORE_STATUS_BANNER -> {
                DashBoardAssetStatusBannerViewHolder(DashboardAssetStatusBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.KAKAOPAY_SALES -> {
                DashBoardKakaoPayItemViewHolder(DashboardKakaoPayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.SIMPLE -> {
                DashBoardSimpleItemViewHolder(DashboardSimpleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.ONBOARDING -> {
                DashBoardOnboardingItemViewHolder(DashboardOnboardingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)
            }
            DashBoardCardType.TRENDING_PROFILE -> {
                DashBoardTrendingProfileComposeViewHolder(parent, onItemClick)
            }
            DashBoardCardType.INFLOW_INSIGHT -> {
                DashBoardInflowInsightComposeViewHolder(parent, onItemClick)
            }
            DashBoardCardType.BUSINESS_MANAGER_WEBVIEW -> {
                DashBoardBusinessManagerPromptViewHolder(parent, onItemClick)
            }
            // setDashBoardData drops UNKNOWN cards before they reach the list, so this branch is
            // reached only when a view type maps back to UNKNOWN.
            DashBoardCardType.UNKNOWN -> {
                throw IllegalStateException("Unknown Item Type call")
            }
        } as BaseDashBoardViewHolder<List<DashBoardContent>>
    }

    /**
     * Only banner holders are told when they are attached; other holders get the default behaviour
     * alone.
     */
    override fun onViewAttachedToWindow(holder: BaseDashBoardViewHolder<in List<DashBoardContent>>) {
        super.onViewAttachedToWindow(holder)
        (holder as? DashBoardBannerItemViewHolder)?.onViewAttachedToWindow()
    }

    /**
     * Mirrors the attach hook, so a banner holder hears about both its attach and its detach.
     */
    override fun onViewDetachedFromWindow(holder: BaseDashBoardViewHolder<in List<DashBoardContent>>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? DashBoardBannerItemViewHolder)?.onViewDetachedFromWindow()
    }

    /**
     * Empties the cards but keeps the timestamp and coupon templates from the last load.
     */
    fun clear() {
        cardList = listOf()
        notifyDataSetChanged()
    }

    fun getItem(position: Int): DashBoardCard? {
        // Bounds-checked against itemCount: with three cards, position 3 or -1 gives null rather
        // than throwing.
        return if (position >= 0 && position < itemCount) cardList[position] else null
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    /**
     * An out-of-range position passes a null type to getType, whose result decides the view type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return DashBoardCardType.getType(item?.type).ordinal
    }

    /**
     * Computed afresh on each read from the current list. For the types [STATISTICS,
     * BUSINESS_INFO, COUPON] it returns [1], and it returns an empty list when no business info
     * card exists.
     */
    val positionForUpdate: MutableList<Int>
        get() {
            val positions = mutableListOf<Int>()
            cardList.forEachIndexed { index, item ->
                if (DashBoardCardType.getType(item.type) == DashBoardCardType.BUSINESS_INFO) {
                    positions.add(index)
                }
            }
            return positions
        }


    fun setCouponTemplate(couponTemplates: List<TemplateCoupon>) {
        this.couponTemplates = couponTemplates
        // Sends one notifyItemChanged per coupon card, so only those rows rebind and pick up the
        // new templates.
        cardList.forEachIndexed { index, item ->
            if (DashBoardCardType.getType(item.type) == DashBoardCardType.COUPON) {
                notifyItemChanged(index.coerceIn(0, itemCount-1))
            }
        }
    }

    /**
     * Pipeline: drop cards of UNKNOWN type, drop inflow insight cards left with no usable content,
     * then sort ascending by sort. sortedBy is stable, so cards with equal sort values keep their
     * incoming order. When cards is null the list becomes empty, and both branches refresh the
     * timestamp and the whole list.
     */
    fun setDashBoardData(dashBoard: DashBoard) {
        dashBoard.cards?.let {
            cardList = it.filter { card ->
                DashBoardCardType.getType(card.type) != DashBoardCardType.UNKNOWN
            }.mapNotNull { card -> card.dropEmptyInflowInsight() }
                .sortedBy { card -> card.sort }
                .toMutableList()
            dataSetTimestamp = System.currentTimeMillis()
            notifyDataSetChanged()
        } ?: run {
            cardList = mutableListOf()
            dataSetTimestamp = System.currentTimeMillis()
            notifyDataSetChanged()
        }
    }

    /**
     * For each business info card, copies its first BusinessInfoContent with the new
     * profileImageUrl, puts that copy back at the same position in the card's contents and
     * replaces the card in a new copy of cardList. The loop walks the list as it was when the call
     * began, and each replacement copies the current cardList, so earlier replacements survive
     * later ones.
     */
    fun updateProfile(thumbUrl: String) {
        cardList.forEachIndexed { index, item ->
            if (DashBoardCardType.getType(item.type) == DashBoardCardType.BUSINESS_INFO) {
                val businessInfo = item.contents
                    .filterIsInstance<BusinessInfoContent>()
                    .toMutableList()
                if (businessInfo.isNotEmpty()) {
                    businessInfo[0].businessInfo?.let { info ->
                        val newBizInfo = info.copy(profileImageUrl = thumbUrl)
                        businessInfo[0] = businessInfo[0].copy(businessInfo = newBizInfo)

                        val contentToUpdate = item.contents.toMutableList()
                        // filterIsInstance keeps the original order, so the first
                        // BusinessInfoContent found here is the same element that businessInfo[0]
                        // was copied from.
                        val contentIndex = contentToUpdate.indexOfFirst { it is BusinessInfoContent }
                        if (contentIndex >= 0) {
                            contentToUpdate[contentIndex] = businessInfo[0]
                            val updateItem = item.copy(contents = contentToUpdate)
                            cardList = cardList.toMutableList().also { it[index] = updateItem }
                        }
                    }
                }
                // Notifies even when the card had no business info content or its businessInfo was
                // null, so that row rebinds with unchanged data.
                notifyItemChanged(index.coerceIn(0, itemCount-1))
            }
        }
    }
}

/**
 * For inflow insight cards, keeps only contents that have search keywords or inflow paths;
 * returns null when none remain. Other cards are returned unchanged.
 */
fun DashBoardCard.dropEmptyInflowInsight(): DashBoardCard? {
    if (DashBoardCardType.getType(type) != DashBoardCardType.INFLOW_INSIGHT) {
        return this
    }
    // Contents that are not InflowInsightContent are dropped as well, so the returned card holds
    // only the insights that pass the filter.
    val insights = contents
        .filterIsInstance<InflowInsightContent>()
        .filter { it.searchKeywords.isNotEmpty() || it.inflowPaths.isNotEmpty() }
    if (insights.isEmpty()) {
        // A null result makes the mapNotNull step in setDashBoardData remove the card from the
        // list.
        return null
    }
    return copy(contents = insights)
}
