/*
 * Shows one dashboard card whose grid lists statistics entries, each with a formatted count, a
 * change figure with arrow and color, and a pair of comparison bars. The card holder filters the
 * card's contents and decides once per bind whether counts should animate. It then hands the list
 * and that flag to the inner adapter, whose item holders draw each entry. When the last entry's
 * count-up finishes, the adapter saves today's date in preferences. Later binds on the same day
 * compare against that date and show final counts at once.
 */
package com.kakao.rocket.dashboard.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardStatisticsItemBinding
import com.kakao.rocket.databinding.DashboardStatisticsListItemBinding
import com.kakao.rocket.di.PreferenceAccessor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.StatisticsContent
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.statistics.ui.StatisticsActivity
import com.kakao.rocket.tracker.DashBoardTabStatisticsFriendClickEvent
import com.kakao.rocket.tracker.DashBoardTabStatisticsChatClickEvent
import com.kakao.rocket.tracker.DashBoardTabStatisticsChannelHomeClickEvent
import com.kakao.rocket.tracker.DashBoardTabStatisticsViewAllClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setOnGentleClickListener

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

/**
 * 통계 아이템만 노출되는 카드 뷰 홀더
 * StatisticsContent만 전달받아 통계 목록을 표시
 */
class DashBoardStatisticsItemViewHolder(
    private val binding: DashboardStatisticsItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<StatisticsContent>>(binding) {

    /**
     * One adapter lives as long as this holder and is reused on every bind; only its list and
     * animation flag are replaced.
     */
    private val statisticsAdapter = StatisticsAdapter(context, onItemClick)

    init {
        binding.header.title.text = context.getString(R.string.dashboard_group_statistics_title)
        binding.rvStatistics.apply {
            adapter = statisticsAdapter
            (layoutManager as? GridLayoutManager)?.apply {
                // The lookup reads the adapter's current item count on each layout pass. A single
                // entry takes two spans (full width) and any larger list gives each entry one
                // span, so two sit side by side.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 아이템이 1개면 가로 전체, 아니면 1/2
                        return if (statisticsAdapter.itemCount == 1) 2 else 1
                    }
                }
            }
            // Spacing is 6dp converted with the system display density, e.g. 18px at density 3.0.
            addItemDecoration(GridSpacingItemDecoration(2, (6 * Resources.getSystem().displayMetrics.density).toInt()))
        }
    }

    /**
     * Only StatisticsContent entries of the card are kept; any other content type in the card is
     * dropped before reaching the adapter.
     */
    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val statisticsItems = dashBoardCard.contents.filterIsInstance<StatisticsContent>()
        setLabelToHeaderTag(
            binding.header,
            dashBoardCard.label,
            dashBoardCard.labelUrl,
            onItemClick
        )

        // 프로필이 없을 때는 헤더 클릭 비활성화
        val hasChannel = BizSpaceManager.hasChannel()
        // The arrow and the whole-card click (set on the root, not only the header) are both tied
        // to whether a channel exists. A rebind without a channel therefore hides the arrow and
        // clears a listener left from an earlier bind.
        binding.header.arrow.visibleOrGone(hasChannel)

        if (hasChannel) {
            // 프로필이 있을 때만 헤더 클릭 이벤트 설정
            binding.root.setOnGentleClickListener {
                Tracker.track(DashBoardTabStatisticsViewAllClickEvent(ProfileManager.currentProfileId.toString()))
                onItemClick(
                    DashBoardItemClickEvent.StatisticsClickEvent(
                        StatisticsActivity.StatisticsLandingTab.PROFILE
                    )
                )
            }
        } else {
            // 프로필이 없을 때는 헤더 클릭 이벤트 제거
            binding.root.setOnGentleClickListener(null)
        }

        // The flag is computed before submitting, so the adapter binds the new list with the right
        // mode.
        val showAnimation = shouldShowAnimation(context)
        statisticsAdapter.submitListWithAnimation(statisticsItems, showAnimation)
    }

    /**
     * 오늘 날짜에 대해 애니메이션을 이미 본 적이 있는지 확인
     * @param context 사용할 컨텍스트
     * @return 애니메이션을 보여줘야 하면 true, 이미 본 적이 있으면 false
     */
    private fun shouldShowAnimation(context: Context): Boolean {
        // Dates are compared as plain strings in yyyy-MM-dd form. Any saved value other than
        // today's string, including one never written, means the animation should play.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val lastSeenDate = PreferenceAccessor.getPfAppPreference().dashboardStaticAnimationSeenDate
        return lastSeenDate != today
    }

    /**
     * Renders statistics entries and owns the rule that the count-up plays at most until the last
     * entry finishes it on a given day.
     */
    private class StatisticsAdapter(
        val context: Context,
        private val onItemClick: (DashBoardItemClickEvent) -> Unit
    ) : ListAdapter<StatisticsContent, StatisticsAdapter.StatisticsItemViewHolder>(StatisticsAdapter.DiffCallback) {

        /**
         * Set by submitListWithAnimation and read on every later bind, including rebinds from
         * scrolling, until the next submit replaces it.
         */
        private var shouldShowAnimation = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsItemViewHolder {
            val binding = DashboardStatisticsListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return StatisticsItemViewHolder(binding, onItemClick)
        }

        override fun onBindViewHolder(holder: StatisticsItemViewHolder, position: Int) {
            // The same completion lambda goes to every item, but the holder only calls it for the
            // last position. Its shouldShowAnimation check reads the adapter field at call time,
            // not at bind time.
            holder.bind(context, shouldShowAnimation, getItem(position), position, itemCount) {
                // 애니메이션 완료 콜백
                if (shouldShowAnimation) {
                    markAnimationShown()
                }
            }
        }

        /**
         * 애니메이션을 본 것으로 기록
         */
        private fun markAnimationShown() {
            // Writes the same yyyy-MM-dd string that shouldShowAnimation compares against, so the
            // next bind today returns false.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            PreferenceAccessor.getPfAppPreference().dashboardStaticAnimationSeenDate = today
        }

        /**
         * 리스트 업데이트 시 애니메이션 적용 여부 설정
         */
        fun submitListWithAnimation(list: List<StatisticsContent>, shouldAnimate: Boolean) {
            // The flag must be set before submitList, because the diff may bind items right away
            // using it.
            shouldShowAnimation = shouldAnimate
            submitList(list)
        }

        /**
         * Draws one statistics entry. currentAnimator tracks its running count-up so a recycled
         * holder never shows two animations writing the same text.
         */
        class StatisticsItemViewHolder(
            private val binding: DashboardStatisticsListItemBinding,
            private val onItemClick: (DashBoardItemClickEvent) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Non-null only while a count-up started by this holder is running; both listener
             * callbacks reset it.
             */
            private var currentAnimator: ValueAnimator? = null

            fun bind(
                context: Context,
                shouldShowAnimation: Boolean,
                content: StatisticsContent,
                position: Int,
                itemCount: Int,
                onAnimationComplete: () -> Unit
            ) {
                // 기존 애니메이션 취소
                currentAnimator?.cancel()
                // Recycled holders may still be animating a previous entry, so that animation is
                // stopped before this entry's text is set.
                currentAnimator = null

                // 마지막 아이템인지 확인
                val isLastItem = position == itemCount - 1

                // A null type shows as empty text rather than the string "null".
                binding.title.text = content.type ?: ""
                // Both count and diffPrevious must be present to show real numbers; otherwise the
                // entry shows "-" with zeroed delta and bars.
                if (content.count != null && content.diffPrevious != null) {
                    // The starting value is the count minus the change, clamped at zero. For
                    // example count 3 with diffPrevious 5 starts from 0, not -2.
                    val previousCount = (content.count - content.diffPrevious).coerceAtLeast(0)
                    val targetCount = content.count

                    if (shouldShowAnimation) {
                        // diffPrevious가 0인 경우 애니메이션 skip
                        if (content.diffPrevious == 0) {
                            // With no change there is nothing to count, but the last item still
                            // reports completion so the seen date gets saved.
                            binding.count.text = getCountDisplayText(targetCount)
                            // diffPrevious가 0인 경우 즉시 완료 처리
                            if (isLastItem) {
                                onAnimationComplete()
                            }
                        } else {
                            // 애니메이션 적용
                            animateCountWithFormat(previousCount, targetCount, isLastItem, onAnimationComplete)
                        }
                    } else {
                        // 애니메이션 없이 바로 표시
                        binding.count.text = getCountDisplayText(targetCount)
                    }

                    // Runs in both the animated and static paths, so the delta and bars appear
                    // immediately while only the big number animates.
                    setDeltaAndBars(binding, context, content.count, content.diffPrevious)
                } else {
                    binding.count.text = "-"
                    // Zeros make setDeltaAndBars show "0" in gray and hide the delta row, leaving
                    // two equal 14dp base bars.
                    setDeltaAndBars(binding, context, 0, 0)
                }

                val view = binding.root
                // Clickable entries get a ripple foreground; non-clickable ones have it removed so
                // a recycled view doesn't keep it.
                if (content.androidUrl.isNotBlankOrNull()) {
                    view.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_gray000a_8dp)
                    view.setOnGentleClickListener {
                        // The first path segment of the link selects the tracking event: "friend",
                        // "chat", or anything else (including no segment) as channel home.
                        when (Uri.parse(content.androidUrl).pathSegments.getOrNull(0)) {
                            "friend" -> Tracker.track(DashBoardTabStatisticsFriendClickEvent(ProfileManager.currentProfileId.toString()))
                            "chat" -> Tracker.track(DashBoardTabStatisticsChatClickEvent(ProfileManager.currentProfileId.toString()))
                            else -> Tracker.track(DashBoardTabStatisticsChannelHomeClickEvent(ProfileManager.currentProfileId.toString()))
                        }
                        // Tracking fires before parsing. If the scheme yields no landing intent,
                        // the click is tracked but nothing is forwarded.
                        PfScheme.parse(Uri.parse(content.androidUrl)).landingIntent?.let {
                            onItemClick.invoke(
                                DashBoardItemClickEvent.StatisticsItemClickEvent(it)
                            )
                        }
                    }
                } else {
                    view.foreground = null
                    view.setOnClickListener(null)
                }
            }

            private fun animateCountWithFormat(
                previousCount: Long,
                targetCount: Long,
                isLastItem: Boolean,
                onAnimationComplete: () -> Unit
            ) {
                // The animator runs over floats; each frame is truncated to a Long and clamped so
                // rounding can't overshoot the target in either direction.
                val animator = ValueAnimator.ofFloat(previousCount.toFloat(), targetCount.toFloat()).apply {
                    this.duration = 1500
                    interpolator = DecelerateInterpolator()

                    addUpdateListener { animation ->
                        val updateFloat = animation.animatedValue as Float
                        val updateValue = if (previousCount <= targetCount) {
                            // 증가하는 경우: 목표값을 넘지 않도록 제한
                            updateFloat.toLong().coerceAtMost(targetCount)
                        } else {
                            // 감소하는 경우: 목표값 밑으로 내려가지 않도록 제한
                            updateFloat.toLong().coerceAtLeast(targetCount)
                        }
                        // Intermediate values use the same unit formatting as the final text. A
                        // count-up to 25,000 therefore passes through values like "1만" and "2만".
                        binding.count.text = getCountDisplayText(updateValue)
                    }

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // On a running animator, cancel() also delivers onAnimationEnd, so a
                            // last-item animation stopped by rebinding still reports completion.
                            currentAnimator = null
                            if (isLastItem) {
                                onAnimationComplete()
                            }
                        }

                        // Clears the reference when the animation is cancelled, e.g. by a rebind.
                        override fun onAnimationCancel(animation: Animator) {
                            currentAnimator = null
                        }
                    })
                }
                currentAnimator = animator
                animator.start()
            }

            /**
             * Returns the magnitude only, because the sign is shown by color and arrow. For
             * example -5 gives "5", and anything beyond 999 either way gives "999+".
             */
            private fun getCount(count: Int): String {
                return if (abs(count) > 999) "999+" else abs(count).toString()
            }

            /**
             * Large values are truncated to whole units: 250,000,000 gives "2억" and 123,456 gives
             * "12만". From 1000 to 9999 the full number is grouped in the default locale, e.g.
             * "1,234".
             */
            private fun getCountDisplayText(count: Long): String {
                return when {
                    count >= 100_000_000 -> {
                        // 1억 이상
                        val eok = count / 100_000_000
                        "${NumberFormat.getIntegerInstance().format(eok)}억"
                    }
                    count >= 10_000 -> {
                        // 1만 이상 1억 미만
                        val man = count / 10_000
                        "${NumberFormat.getIntegerInstance().format(man)}만"
                    }
                    count >= 1000 -> {
                        // 1000 이상 1만 미만
                        NumberFormat.getIntegerInstance().format(count)
                    }
                    else -> count.toString()
                }
            }

            /**
             * Sets the delta text, color and arrow, then sizes two bars that compare the previous
             * count (baseBar) with the current one (deltaBar).
             */
            private fun setDeltaAndBars(binding: DashboardStatisticsListItemBinding, context: Context, current: Long, delta: Int) {
                val deltaText = getCount(delta)
                val deltaColor = when {
                    delta == 0 -> R.color.dayonly_gray550s
                    delta > 0 -> R.color.dashboard_statistics_red
                    else -> R.color.dashboard_statistics_blue
                }
                val deltaIcon = when {
                    // Zero change passes 0 as the image id, so no arrow resource is set.
                    delta == 0 -> 0
                    delta > 0 -> R.drawable.ico_dashboard_arrow_up
                    else -> R.drawable.ico_dashboard_arrow_down
                }
                binding.tvDelta.text = deltaText
                binding.tvDelta.setTextColor(ContextCompat.getColor(context, deltaColor))
                binding.ivDelta.setImageResource(deltaIcon)
                // 1000 이상이면 바차트 미노출
                if (current >= 1000) {
                    binding.llDelta.visible()
                    binding.baseBar.gone()
                    binding.deltaBar.gone()
                    return
                }
                binding.baseBar.visible()
                binding.deltaBar.visible()
                // The previous count is rebuilt the same way as in bind and clamped at zero.
                val previousCount = (current - delta).coerceAtLeast(0)
                val percent = when {
                    // Growth from zero has no defined ratio, so it is pinned at 99, which falls in
                    // the 50–99 band.
                    previousCount == 0L -> if (current > 0) 99f else 0f
                    else -> (delta / previousCount.toFloat()) * 100f
                }

                // Reset bar backgrounds when percent is 0 (hide delta info)
                if (percent == 0f) {
                    binding.llDelta.gone()
                    binding.baseBar.apply {
                        setBackgroundResource(R.drawable.bg_statistics_base_bar)
                        val params = layoutParams
                        params.height = (14 * Resources.getSystem().displayMetrics.density).toInt()
                        layoutParams = params
                    }
                    binding.deltaBar.apply {
                        setBackgroundResource(R.drawable.bg_statistics_base_bar)
                        val params = layoutParams
                        params.height = (14 * Resources.getSystem().displayMetrics.density).toInt()
                        layoutParams = params
                    }
                    return
                }
                binding.llDelta.visible()
                // Bars are heights as percentages of 25dp. For example count 100 with delta 30 has
                // previous 70, about 42.9%, giving 50 to 70, which is 12.5dp and 17.5dp. Count 30
                // with delta 20 gives 200%, so 50 to 100.
                val (barA, barB) = when {
                    abs(percent) >= 100f -> if (delta > 0) 50 to 100 else 100 to 50
                    abs(percent) in 50f..99f -> if (delta > 0) 50 to 80 else 80 to 50
                    abs(percent) in 10f..49f -> if (delta > 0) 50 to 70 else 70 to 50
                    else -> 50 to 50 // 작은 값/차이 미미한 경우 동일하게 보여주기
                }

                // 막대 높이 설정 (dp 기반)
                val topHeightDp = 25f * (barA / 100f)
                // deltaBar takes the second value, so it is the taller bar for gains and the
                // shorter one for drops.
                val bottomHeightDp = 25f * (barB / 100f)
                 binding.baseBar.apply {
                    setBackgroundResource(R.drawable.bg_statistics_base_bar)
                    val params = layoutParams
                     params.height = (topHeightDp * Resources.getSystem().displayMetrics.density).toInt()
                     layoutParams = params
                 }
                // The delta bar is colored red for gains and blue for drops, matching the text
                // color chosen above.
                binding.deltaBar.apply {
                    setBackgroundResource(
                        when {
                            delta > 0 -> R.drawable.bg_statistics_red_bar
                            delta == 0 -> R.drawable.bg_statistics_base_bar
                            else -> R.drawable.bg_statistics_blue_bar
                        }
                    )
                    val params = layoutParams
                    params.height = (bottomHeightDp * Resources.getSystem().displayMetrics.density).toInt()
                     layoutParams = params
                 }
            }
        }

        /**
         * Item identity compares type, count and diffPrevious, so a changed count is treated as a
         * different item rather than an update of the same one.
         */
        private object DiffCallback : DiffUtil.ItemCallback<StatisticsContent>() {
            override fun areItemsTheSame(oldItem: StatisticsContent, newItem: StatisticsContent): Boolean {
                return oldItem.type == newItem.type &&
                       oldItem.count == newItem.count &&
                       oldItem.diffPrevious == newItem.diffPrevious
            }

            override fun areContentsTheSame(oldItem: StatisticsContent, newItem: StatisticsContent): Boolean {
                // Relies on StatisticsContent's equals to detect content changes.
                return oldItem == newItem
            }
        }
    }

    /**
     * Adds spacing between grid cells by splitting the gap between neighbors and placing it above
     * every row after the first.
     */
    private class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The adapter position picks the column, which sets how the gap is split.
            val position = parent.getChildAdapterPosition(view)
            
            // 아이템이 1개일 때는 decoration을 적용하지 않음
            if (parent.adapter?.itemCount == 1) {
                return
            }
            
            // With two columns and an 18px gap, column 0 gets left 0 and right 9, and column 1
            // gets left 9 and right 0, so each gap totals 18.
            val column = position % spanCount
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - (spacing * (column + 1) / spanCount)
            // Positions before spanCount are in the first row and get no top gap.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
