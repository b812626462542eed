/*
 * RecyclerView adapter that shows a list of coupons, either as plain rows or as selectable rows,
 * with one progress row always at the end. setCoupons replaces the whole list and sets the mode.
 * addCoupons inserts later pages before the progress row, using the row type for the current mode.
 * The selected ids live in selectedCouponIds: addClickedCouponForSelectMode toggles them, and
 * onBindViewHolder reads them to tick checkboxes. Row taps and share taps go back to the caller as
 * CouponItemClickEvent values through onItemClick.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.coupon.CouponItemClickEvent
import com.kakao.rocket.coupon.presentation.ui.view.setCouponData
import com.kakao.rocket.databinding.CouponListItemBinding
import com.kakao.rocket.databinding.CouponListSearchItemBinding
import com.kakao.rocket.databinding.ListItemMoreBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.util.setHighlightColor

class CouponListAdapter(
    var context: Activity,
    val onItemClick: (CouponItemClickEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when the progress row is bound, so changing it does not redraw that row by itself.
     */
    var hasNext = false
    private var couponItems = mutableListOf<CouponItem>()
    var mode = CouponListMode.Normal
    /**
     * Stays null until the first setCoupons call; after that the same list is kept.
     */
    var selectedCouponIds: MutableList<Long>? = null

    fun setCoupons(
        coupons: List<Coupon>?,
        listMode: CouponListMode = CouponListMode.Normal,
        selectedCouponIds: List<Long>? = null
    ) {
        couponItems.clear()
        mode = listMode
        // The selection is only seeded once. For example, setCoupons(list, MultiSelect, [5])
        // followed by setCoupons(list, MultiSelect, [7]) keeps [5] and ignores [7].
        if (this.selectedCouponIds == null) {
            this.selectedCouponIds = selectedCouponIds?.toMutableList() ?: mutableListOf()
        }

        // A null list leaves the adapter empty with no progress row, while an empty list still
        // adds the progress row.
        coupons?.let {
            coupons.forEach {
                if (mode == CouponListMode.Normal) {
                    couponItems.add(CouponItem.makeCouponItem(it))
                } else {
                    couponItems.add(CouponItem.makeSelectableCouponItem(it))
                }
            }
            // The progress row is always last, and addCoupons depends on its index being size - 1.
            couponItems.add(CouponItem.makeProgressItem())
        }

        notifyDataSetChanged()
    }

    /**
     * Toggles couponId in the selection and redraws that row if it is shown. An id is removed even
     * when its coupon is not in the list, but it is only added when the coupon is found. action
     * runs in every case, after the change is notified.
     */
    fun addClickedCouponForSelectMode(couponId: Long, action: () -> Unit) {
        var changedItemIndex = -1

        if (selectedCouponIds?.contains(couponId) == true) {
            selectedCouponIds?.remove(couponId)
            changedItemIndex = couponItems.indexOfFirst { it.coupon?.id == couponId }
        } else {
            changedItemIndex = couponItems.indexOfFirst { it.coupon?.id == couponId }
            if (changedItemIndex != -1) {
                couponItems[changedItemIndex].coupon?.let {
                    selectedCouponIds?.add(it.id)
                }
            }
        }

        if (changedItemIndex != -1) {
            notifyItemChanged(changedItemIndex)
        }

        action.invoke()
    }

    fun addCoupons(coupons: List<Coupon>?) {
        // new coupons go in front of the trailing progress item
        val position = couponItems.size - 1
        coupons?.forEachIndexed { cursor, coupon ->
            val positionStart = position + cursor
            couponItems.add(
                positionStart,
                if (mode == CouponListMode.Normal) {
                    CouponItem.makeCouponItem(coupon)
                } else {
                    CouponItem.makeSelectableCouponItem(coupon)
                }
            )
        }
        coupons?.let {
            if (coupons.size > 0) {
                // The inserted range starts where the progress row was before, so only the shifted
                // rows are animated.
                notifyItemRangeInserted(position, coupons.size)
            }
        }
    }

    fun getItem(position: Int): CouponItem? {
        // Returns null for any position outside the list instead of throwing.
        return couponItems.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return couponItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any position with no item is treated as a plain coupon row.
        return getItem(position)?.itemType ?: VIEW_TYPE_COUPON
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_COUPON -> {
                val item = getItem(position)
                val coupon = item?.coupon
                (vh as? CouponListItemViewHolder)?.bind(coupon)
            }
            VIEW_TYPE_SELECTABLE_COUPON -> {
                // A selectable row with no coupon is left unbound.
                getItem(position)?.coupon?.let { coupon ->
                    val isSelected = selectedCouponIds?.contains(coupon.id) == true
                    (vh as? CouponListSearchItemViewHolder)
                        ?.bind(coupon, mode == CouponListMode.SingleSelect, isSelected)
                }
            }
            VIEW_TYPE_PROGRESS -> {
                (vh as? MoreProgressViewHolder)?.bind(hasNext)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PROGRESS -> {
                val binding = ListItemMoreBinding.inflate(LayoutInflater.from(context), parent, false)
                MoreProgressViewHolder(binding)
            }
            VIEW_TYPE_SELECTABLE_COUPON -> {
                val binding = CouponListSearchItemBinding.inflate(LayoutInflater.from(context), parent, false)
                CouponListSearchItemViewHolder(binding, onItemClick)
            }
            else -> {
                val binding = CouponListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                CouponListItemViewHolder(binding, onItemClick)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_COUPON = 1
        const val VIEW_TYPE_SELECTABLE_COUPON = 2
        private const val VIEW_TYPE_PROGRESS = 3
    }

    class CouponListItemViewHolder(
        val binding: CouponListItemBinding,
        val onItemClick: (CouponItemClickEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(coupon: Coupon?) {
            // A null coupon returns without touching the views, so a recycled row keeps whatever
            // it showed before.
            if (coupon == null) return
            // The lambda is the share action and is wired separately from the tap on the whole
            // row.
            binding.layoutCoupon.setCouponData(coupon) {
                onItemClick(CouponItemClickEvent.CouponShareClickEvent(coupon))
            }

            itemView.setOnClickListener {
                onItemClick(CouponItemClickEvent.CouponClickEvent(coupon.id, coupon))
            }
        }
    }

    class CouponListSearchItemViewHolder(
        val binding: CouponListSearchItemBinding,
        val onItemClick: (CouponItemClickEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Adds grouping separators for the default locale, for example 12345 becomes "12,345"
         * under an English locale.
         */
        private fun formatNumber(number: Int) = String.format("%,d", number)

        fun bind(coupon: Coupon, isSingleMode: Boolean, isSelected: Boolean) {
            val context = binding.root.context

            // Single-select mode hides the checkbox, and isSelected only affects the hidden box.
            binding.checkBox.visibility = if (isSingleMode) View.GONE else View.VISIBLE
            binding.checkBox.isChecked = isSelected

            val couponItemBinding = binding.includeCoupon
            Glide.with(context).load(coupon.postItemImageUrl).centerCrop().into(couponItemBinding.thumbnail)

            // With value text, that part of the title is drawn in the highlight color; otherwise
            // the plain title is shown.
            if (coupon.benefitValueText.isNullOrEmpty()) {
                couponItemBinding.title.text = coupon.benefitTitle
            } else {
                couponItemBinding.title.setHighlightColor(coupon.benefitTitle ?: "", coupon.benefitValueText.toString(), R.color.dayonly_blue500s)
            }
            couponItemBinding.tvWinLimit.text =
                context.getString(R.string.dashboard_coupon_remain_win_count, formatNumber(coupon.remainingWinCount))

            val startDate = DateUtil.getSimpleDate(coupon.entryStartAt, "yy.MM.dd.")
            val endDate = DateUtil.getSimpleDate(coupon.entryEndAt, "yy.MM.dd.")

            // If both dates format the same, for example "24.05.01.", only one date is shown
            // instead of a range.
            couponItemBinding.tvDate.text = if (startDate == endDate) {
                startDate
            } else {
                context.getString(
                    R.string.dashboard_coupon_date,
                    DateUtil.getSimpleDate(coupon.entryStartAt, "yy.MM.dd."),
                    DateUtil.getSimpleDate(coupon.entryEndAt, "yy.MM.dd.")
                )
            }

            // Taps reach the root listener instead of toggling the box, so the checked state
            // changes only when the caller updates selectedCouponIds and the row is rebound.
            binding.checkBox.isClickable = false

            binding.root.setOnClickListener {
                onItemClick(CouponItemClickEvent.CouponClickEvent(coupon.id, coupon))
            }
        }
    }

    class MoreProgressViewHolder(val binding: ListItemMoreBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(hasMore: Boolean) {
            // The spinner is shown only while more pages are expected.
            Views.visibleOrGone(binding.progress, hasMore)
        }
    }

    /**
     * Model for one row: itemType picks the view holder, and coupon is null only for the progress
     * row.
     */
    class CouponItem(
        val itemType: Int,
        var coupon: Coupon? = null
    ) {
        companion object {
            fun makeCouponItem(coupon: Coupon) =
                CouponItem(
                    VIEW_TYPE_COUPON,
                    coupon
                )

            fun makeSelectableCouponItem(coupon: Coupon) =
                CouponItem(
                    VIEW_TYPE_SELECTABLE_COUPON,
                    coupon
                )

            fun makeProgressItem() =
                CouponItem(VIEW_TYPE_PROGRESS)
        }
    }
}
