/*
 * Shows the dashboard's coupon card: a horizontal, snapping carousel when the card holds coupons,
 * or an empty-state panel with template buttons taken from `extraInfo` when it holds none. `bind`
 * filters the card contents to coupons and hands them to `CouponAdapter`. The adapter turns them
 * into `CouponDisplayItem`s, adding a trailing more button when the card has more. Each display
 * item is mapped to a view type and a view holder. Every click, from the card, a coupon, a
 * template or the more button, goes to the single `onItemClick` callback. `lastDataSetTimestamp`
 * persists across binds so the carousel returns to its start only once per new data set.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselSnapHelper
import com.kakao.rocket.core.designsystem.component.RoundButton
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardCouponItemBinding
import com.kakao.rocket.databinding.DashboardCouponListItemBinding
import com.kakao.rocket.databinding.DashboardCouponTemplateItemBinding
import com.kakao.rocket.databinding.DashboardMoreItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.CouponContent
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.ui.decoration.DashBoardHorizontalItemDecoration
import org.apache.commons.lang3.time.FastDateFormat
import com.kakao.rocket.util.setHighlightColor
import com.kakao.rocket.util.setOnGentleClickListener

import java.text.NumberFormat
import java.util.Date

class DashBoardCouponItemViewHolder(
    private val binding: DashboardCouponItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<CouponContent>>(binding) {

    /**
     * Created once per holder and reused on every bind; only its list is replaced.
     */
    private val couponAdapter = CouponAdapter(context, onItemClick)
    /**
     * Zero means no data set has been seen yet; because `bind` also requires a positive timestamp,
     * a missing or zero value never causes a scroll.
     */
    private var lastDataSetTimestamp: Long = 0L

    init {
        binding.apply {
            rvCoupon.apply {
                adapter = couponAdapter
                addItemDecoration(DashBoardHorizontalItemDecoration(context))
            }
            // Adapter, decoration and snap helper are set up once here, so `bind` only swaps data
            // and visibility.
            PlusCarouselSnapHelper().attachToRecyclerView(binding.rvCoupon)
            header.title.text = context.getString(R.string.dashboard_group_title_coupon)
            // Tapping the card opens the full coupon list; coupon items and template buttons set
            // their own listeners.
            root.setOnGentleClickListener {
                onItemClick(DashBoardItemClickEvent.CouponAllClickEvent)
            }
        }
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Contents of other types are dropped, so a card holding only non-coupon contents shows
        // the empty state.
        val coupons = dashBoardCard.contents.filterIsInstance<CouponContent>()

        setLabelToHeaderTag(
            binding.header,
            dashBoardCard.label,
            dashBoardCard.labelUrl,
            onItemClick
        )

        // `extraInfo` is untyped and optional; the safe casts turn a null or non-map value into no
        // templates and a timestamp of 0.
        val extraInfoMap = extraInfo as? Map<*, *>
        val couponTemplates = extraInfoMap?.get("couponTemplates") as? List<*>
        binding.rvCoupon.visibleOrGone(coupons.isNotEmpty())
        binding.layError.root.visibleOrGone(coupons.isEmpty())

        if (coupons.isEmpty()) {
            binding.layError.tvError.text = context.getString(R.string.dashboard_coupon_no_contents)
            binding.layError.tvErrorBtn.gone()
            // Templates are shown only in the empty state; if the key is absent, `setTemplate` is
            // not called.
            couponTemplates
                ?.filterIsInstance<TemplateCoupon>()
                ?.let(::setTemplate)
        } else {
            couponAdapter.setCouponList(coupons, dashBoardCard.hasMore)
            // Scroll back to the first coupon whenever a newer data set arrives
            val dataSetTimestamp = extraInfoMap?.get("dataSetTimestamp") as? Long ?: 0L
            // Example: a first bind with timestamp 1700 stores it and scrolls to 0. A rebind with
            // 1700 keeps the user's scroll position. A bind with 1800 scrolls again.
            if (dataSetTimestamp != lastDataSetTimestamp && dataSetTimestamp > 0L) {
                lastDataSetTimestamp = dataSetTimestamp
                binding.rvCoupon.scrollToPosition(0)
            }
        }
    }

    /**
     * Clears the container before adding views, so rebinding never duplicates buttons; an empty
     * list hides it. The index sent with the click is the template's position in the filtered
     * list.
     */
    private fun setTemplate(item: List<TemplateCoupon>) {
        binding.layError.fblCouponTemplates.apply {
            visibleOrGone(item.isNotEmpty())
            removeAllViews()
            item.forEachIndexed { index, couponTemplate ->
                binding.layError.fblCouponTemplates.addView(
                    createStatusTagView(couponTemplate).apply {
                        setOnGentleClickListener {
                            onItemClick(DashBoardItemClickEvent.CouponWriteClickEvent(index, couponTemplate))
                        }
                    }
                )
            }
        }
    }

    /**
     * Inflated without a parent; `addView` in `setTemplate` attaches it.
     */
    private fun createStatusTagView(template: TemplateCoupon): RoundButton {
        val layoutInflater = LayoutInflater.from(itemView.context)
        return DashboardCouponTemplateItemBinding.inflate(layoutInflater, null, false).apply {
            name.text = template.templateName.toString()
        }.root
    }

    /**
     * Builds the carousel rows from `displayItems` and forwards clicks to the outer callback.
     */
    private class CouponAdapter(val context: Context, private val onItemClick: (DashBoardItemClickEvent) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * `onCreateViewHolder` treats any view type other than `TYPE_COUPON` as the more button.
         */
        private var TYPE_COUPON = 0
        private val TYPE_MORE = 1
        private var couponList: List<CouponContent> = emptyList()
        /**
         * Positions index into this list, not `couponList`, so with a more button the item count
         * is one larger than the coupon count.
         */
        private var displayItems: List<CouponDisplayItem> = emptyList()

        override fun getItemCount(): Int = displayItems.size

        override fun getItemViewType(position: Int): Int {
            return when (displayItems[position]) {
                is CouponDisplayItem.CouponItem -> TYPE_COUPON
                is CouponDisplayItem.MoreItem -> TYPE_MORE
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = displayItems[position]) {
                is CouponDisplayItem.CouponItem -> (holder as CouponItemViewHolder).bind(context, item.coupon)
                is CouponDisplayItem.MoreItem -> (holder as CouponMoreButtonViewHolder).bind()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_COUPON -> CouponItemViewHolder(
                    DashboardCouponListItemBinding.inflate(inflater, parent, false),
                    onItemClick
                )
                else -> CouponMoreButtonViewHolder(
                    DashboardMoreItemBinding.inflate(inflater, parent, false),
                    onItemClick
                )
            }
        }

        /**
         * Example: 3 coupons with `hasMore` gives 4 display items, with `MoreItem` at position 3.
         * The whole list is refreshed with no diffing.
         */
        fun setCouponList(coupons: List<CouponContent>, hasMore: Boolean) {
            couponList = coupons
            displayItems = if (hasMore) {
                couponList.map { CouponDisplayItem.CouponItem(it) } + listOf(CouponDisplayItem.MoreItem)
            } else {
                couponList.map { CouponDisplayItem.CouponItem(it) }
            }
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        class CouponItemViewHolder(
            private val binding: DashboardCouponListItemBinding,
            private val onItemClick: (DashBoardItemClickEvent) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(context: Context, item: CouponContent) {
                // Glide is given a null URL when the coupon has no entry image.
                Glide.with(context)
                    .load(item.entryImage?.thumbUrl)
                    .dontAnimate()
                    .into(binding.thumbnail)

                // With no value text the plain type text is shown; otherwise the title and value
                // text go to `setHighlightColor` with a blue colour.
                if (item.benefitValueText.isNullOrEmpty()) {
                    binding.title.text = item.benefitTypeText
                } else {
                    binding.title.setHighlightColor(
                        item.benefitTitle.toString(),
                        item.benefitValueText.toString(),
                        R.color.dayonly_blue500s
                    )
                }

                // Uses the default locale's grouping, e.g. 1234 becomes "1,234" in an English
                // locale; the count is shown only for created coupons, else "--".
                val winLimitText = NumberFormat.getNumberInstance().format(item.remainingWinCount)
                binding.tvWinLimit.text = context.getString(
                    R.string.dashboard_coupon_remain_win_count,
                    if (CouponStatus.isCreated(item.statusCode)) winLimitText else "--"
                )

                val startDate = getSimpleDate(item.entryStartAt)
                val endDate = getSimpleDate(item.entryEndAt)
                // Compares the formatted strings, so a start and end on the same calendar day
                // collapse into one date.
                binding.tvDate.text = if (startDate == endDate) startDate
                else context.getString(R.string.dashboard_coupon_date, startDate, endDate)

                binding.root.setOnGentleClickListener {
                    onItemClick(DashBoardItemClickEvent.CouponItemClickEvent(item.id))
                }
            }

            /**
             * Null gives an empty string and 0 gives a dashed placeholder. Other values are
             * formatted in the default time zone as two-digit year, month and day, each followed
             * by a dot.
             */
            fun getSimpleDate(timestamp: Long?): String {
                if (timestamp == null) return ""
                if (timestamp == 0L) return "--.--.--."
                val date = Date(timestamp)
                val dateFormat = FastDateFormat.getInstance("yy.MM.dd.")
                return dateFormat.format(date)
            }
        }
    }

    /**
     * Sealed, so the adapter's `when` checks over these two cases need no else branch.
     */
    sealed class CouponDisplayItem {
        data class CouponItem(val coupon: CouponContent) : CouponDisplayItem()
        data object MoreItem : CouponDisplayItem()
    }

    class CouponMoreButtonViewHolder(
        binding: DashboardMoreItemBinding,
        onItemClick: (DashBoardItemClickEvent) -> Unit
    ) : BaseDashBoardMoreButtonViewHolder(binding, onItemClick) {

        init {
            val params = binding.tvCount.layoutParams as ViewGroup.MarginLayoutParams
            // Converts 5dp to pixels with the system density, e.g. density 2.0 gives a 10px top
            // margin.
            params.topMargin = (5 * Resources.getSystem().displayMetrics.density).toInt()
            binding.tvCount.layoutParams = params
        }

        /**
         * Opens the same full coupon list as tapping the card itself.
         */
        override fun onMoreClick() {
            onItemClick(DashBoardItemClickEvent.CouponAllClickEvent)
        }
    }
}
