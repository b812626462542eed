/*
 * Shows a placeholder dashboard list of shimmering skeleton rows. Positions 0 to 2 always map to
 * the business info, quick action and statistics skeletons, and every later position maps to the
 * default skeleton. getItemViewType picks the numeric view type, onCreateViewHolder turns it back
 * into an enum value and inflates the matching layout, and each holder starts its shimmer in bind.
 * The row count is shared state that updateItemCount recomputes from the root view's measured
 * height, so it should run after layout and before the list reads the count.
 */
package com.kakao.rocket.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.kakao.rocket.bubble.leverage.view.content.skeleton.ShimmerFactory
import com.kakao.rocket.databinding.DashboardSkeletonBusinessInfoItemBinding
import com.kakao.rocket.databinding.DashboardSkeletonItemBinding
import com.kakao.rocket.databinding.DashboardSkeletonQuickActionItemBinding
import com.kakao.rocket.databinding.DashboardSkeletonStatisticsItemBinding

/**
 * DashBoard 스켈레톤 UI를 위한 RecyclerView Adapter
 */
class DashBoardSkeletonAdapter() :
    RecyclerView.Adapter<DashBoardSkeletonAdapter.BaseSkeletonViewHolder>() {

    // 기본 스켈레톤 고정 타입들
    private val baseSkeletonTypes = listOf(
        SkeletonType.BUSINESS_INFO,
        SkeletonType.QUICK_ACTION,
        SkeletonType.STATISTICS
    )

    // 전체 아이템 개수
    private var totalItemCount: Int = 4

    /**
     * 스켈레톤 타입별 특성을 관리하는 enum 클래스
     */
    enum class SkeletonType(
        val viewType: Int,
        val estimatedHeightDp: Int // 뷰의 예상 높이 (dp)
    ) {
        /**
         * Estimated heights are in dp and only feed updateItemCount; view types are the numbers
         * returned by getItemViewType, so each must stay unique.
         */
        BUSINESS_INFO(0, 160),
        QUICK_ACTION(1, 110),
        STATISTICS(2, 235),
        DEFAULT(3, 184)
    }

    /**
     * 스켈레톤 뷰홀더의 기본 추상 클래스
     */
    abstract class BaseSkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind()

        /**
         * 주어진 뷰에 Shimmer 효과를 설정하고 시작하는 메서드
         */
        protected fun setupShimmer(shimmerView: ShimmerFrameLayout) {
            // A fresh shimmer configuration is built on every bind, so a recycled holder restarts
            // its animation.
            val context = itemView.context
            shimmerView.setShimmer(ShimmerFactory.create(context))
            shimmerView.startShimmer()
        }
    }

    /**
     * 비즈니스 정보 스켈레톤을 위한 ViewHolder 구현
     */
    class BusinessInfoSkeletonViewHolder(private val binding: DashboardSkeletonBusinessInfoItemBinding) :
        BaseSkeletonViewHolder(binding.root) {

        override fun bind() {
            setupShimmer(binding.shimmerArea)
        }
    }

    /**
     * 퀵 액션 스켈레톤을 위한 ViewHolder 구현
     */
    class QuickActionViewHolder(private val binding: DashboardSkeletonQuickActionItemBinding) :
        BaseSkeletonViewHolder(binding.root) {

        override fun bind() {
            setupShimmer(binding.shimmerArea)
        }
    }

    /**
     * 통계 스켈레톤을 위한 ViewHolder 구현
     */
    class StatisticsSkeletonViewHolder(private val binding: DashboardSkeletonStatisticsItemBinding) :
        BaseSkeletonViewHolder(binding.root) {

        override fun bind() {
            setupShimmer(binding.shimmerArea)
        }
    }

    /**
     * 기본 스켈레톤을 위한 ViewHolder 구현
     */
    class DefaultSkeletonViewHolder(private val binding: DashboardSkeletonItemBinding) :
        BaseSkeletonViewHolder(binding.root) {

        override fun bind() {
            setupShimmer(binding.shimmerArea)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSkeletonViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The int is mapped back by scanning all enum values; DEFAULT and an unmatched number both
        // fall to the default layout, which keeps the when exhaustive.
        return when (SkeletonType.values().find { it.viewType == viewType }) {
            // 뷰 타입별 실제 레이아웃과 ViewHolder 매핑
            SkeletonType.BUSINESS_INFO -> {
                val binding = DashboardSkeletonBusinessInfoItemBinding.inflate(inflater, parent, false)
                BusinessInfoSkeletonViewHolder(binding)
            }

            SkeletonType.QUICK_ACTION -> {
                val binding = DashboardSkeletonQuickActionItemBinding.inflate(inflater, parent, false)
                QuickActionViewHolder(binding)
            }

            SkeletonType.STATISTICS -> {
                val binding = DashboardSkeletonStatisticsItemBinding.inflate(inflater, parent, false)
                StatisticsSkeletonViewHolder(binding)
            }

            SkeletonType.DEFAULT, null -> {
                val binding = DashboardSkeletonItemBinding.inflate(inflater, parent, false)
                DefaultSkeletonViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseSkeletonViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * updateItemCount changes this value without calling any notify method, so once the list is
     * showing, the caller has to notify the adapter for the new count to appear.
     */
    override fun getItemCount(): Int = totalItemCount

    /**
     * 아이템 뷰 타입 반환 - 동적 타입 결정
     * 기본 스켈레톤 이후의 위치는 모두 DEFAULT 타입으로 채운다
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // Example: with three base types, positions 0, 1 and 2 return 0, 1 and 2, and
            // positions 3 onward all return 3.
            position < baseSkeletonTypes.size -> {
                baseSkeletonTypes[position].viewType
            }
            else -> {
                SkeletonType.DEFAULT.viewType
            }
        }
    }

    /**
     * 실제 화면 높이에 따라서 추가해야 하는 뷰 개수를 계산해주는 함수
     */
    fun updateItemCount(rootView: View) {
        val rootViewHeight = rootView.height

        // 아직 높이가 측정되지 않았다면 기본값 유지
        if (rootViewHeight <= 0) {
            // Four rows means the three fixed skeletons plus one default row, the same as the
            // initial value.
            totalItemCount = 4
            return
        }


        val density = rootView.resources.displayMetrics.density
        val screenHeightDp = (rootViewHeight / density).toInt()
        val baseContentHeightDp = baseSkeletonTypes.sumOf { it.estimatedHeightDp }
        val availableHeightForDefaultDp = maxOf(0, screenHeightDp - baseContentHeightDp)
        val defaultItemHeightDp = SkeletonType.DEFAULT.estimatedHeightDp
        // Integer division floors, so leftover space smaller than 184 dp adds no row, and at least
        // one default row is always kept. Example: 2400 px at density 3.0 gives 800 dp;
        // subtracting 505 dp for the base rows leaves 295 dp, and 295 / 184 = 1, so the total is
        // 4. A screen shorter than 505 dp also yields 4.
        val defaultItemsNeeded = maxOf(1, availableHeightForDefaultDp / defaultItemHeightDp)

        totalItemCount = baseSkeletonTypes.size + defaultItemsNeeded
    }
}
