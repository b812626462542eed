/*
 * Shows a dashboard card as a horizontally paged banner carousel that auto-advances and appears
 * endless. bind filters the card's contents to BannerContent, gives them to BannerAdapter, and
 * jumps to a page in the middle of a very large virtual range. One posted runnable moves forward
 * one page at a time. The page-change callback restarts that timer whenever scrolling settles, and
 * touches pause it. The hosting adapter must call onViewAttachedToWindow and
 * onViewDetachedFromWindow, so the callback and the timer only run while the view is on screen.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.DashboardBannerItemBinding
import com.kakao.rocket.databinding.DashboardBannerListItemBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.BannerContent
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.DashBoardTabBannerClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.wallet.ui.WalletActivity

class DashBoardBannerItemViewHolder(private val binding: DashboardBannerItemBinding) : BaseDashBoardViewHolder<List<BannerContent>>(binding) {

    private val autoScrollIntervalMs = 5000L
    /**
     * Advances one page, then re-arms itself, so this runnable forms a loop until stopAutoScroll
     * removes it.
     */
    private val autoScrollRunnable = Runnable {
        val nextItem = binding.vpBanner.currentItem + 1
        smoothScrollToItem(binding.vpBanner, nextItem)
        startAutoScroll()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                // Runs after a swipe, a programmatic scroll or the auto-scroll finishes.
                // startAutoScroll first clears any pending runnable, so only one timer is ever
                // queued.
                ViewPager2.SCROLL_STATE_IDLE -> startAutoScroll()
            }
        }
    }

    /**
     * Picks a position near the middle of the virtual range that maps back to the first banner.
     * For example, with 4 banners: Int.MAX_VALUE / 2 = 1073741823, and 1073741823 % 4 = 3, giving
     * 1073741820. Then 1073741820 % 4 = 0, the first banner.
     */
    private fun calculateMiddlePosition(adapter: RecyclerView.Adapter<*>, realItemCount: Int): Int {
        return adapter.itemCount / 2 - adapter.itemCount / 2 % realItemCount
    }

    private fun setupViewPagerItemSpacing() {
        // Converts 7 dp to pixels using the system display density.
        val itemSpacing = (7 * Resources.getSystem().displayMetrics.density).toInt()
        val pageMarginTransformer = MarginPageTransformer(itemSpacing)
        binding.vpBanner.setPageTransformer(pageMarginTransformer)
    }

    private fun smoothScrollToItem(viewPager: ViewPager2, targetPosition: Int) {
        try {
            // ViewPager2의 RecyclerView를 직접 접근하여 스크롤 속도 제어
            val recyclerView = ViewPager2::class.java.getDeclaredField("k").apply {
                isAccessible = true
            }.get(viewPager) as RecyclerView

            // Multiplies the scroller's computed duration by three, so each auto-advance glides
            // more slowly than the default.
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun calculateTimeForScrolling(dx: Int): Int {
                    // 기본 속도의 3배로 설정 (값이 클수록 느린 스크롤)
                    val defaultTime = super.calculateTimeForScrolling(dx)
                    return defaultTime * 3 // 3배 느리게 설정
                }
            }

            smoothScroller.targetPosition = targetPosition
            recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

        } catch (e: Exception) {
            // 리플렉션 실패 시 기본 방식으로 대체
            viewPager.setCurrentItem(targetPosition, true)
        }
    }

    private fun startAutoScroll() {
        stopAutoScroll()

        val adapter = binding.vpBanner.adapter
        val itemCount = adapter?.itemCount ?: 0

        // With zero or one banner, nothing is scheduled, so a single banner stays still.
        if (itemCount > 1) {
            binding.vpBanner.postDelayed(autoScrollRunnable, autoScrollIntervalMs)
        }
    }

    private fun stopAutoScroll() {
        binding.vpBanner.removeCallbacks(autoScrollRunnable)
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val bannerContents = dashBoardCard.contents.filterIsInstance(BannerContent::class.java)
        val adapter = BannerAdapter(context, bannerContents.size)

        binding.vpBanner.apply {
            this.adapter = adapter
            clipToPadding = false
            clipChildren = false
            setupViewPagerItemSpacing()
            // Unregistering first keeps rebinding the same holder from adding the callback twice.
            unregisterOnPageChangeCallback(pageChangeCallback)
            registerOnPageChangeCallback(pageChangeCallback)

            // A touch down pauses the timer. Returning false lets ViewPager2 still handle the
            // gesture, and the IDLE state restarts auto-scroll afterwards.
            setOnTouchListener { view, motionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> stopAutoScroll()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.performClick()
                }
                false
            }
        }

        // Submitted after the adapter is attached, so the indicator and the middle-position jump
        // see the final count.
        adapter.submitList(bannerContents)

        binding.indicator.attachViewPager(binding.vpBanner)
        binding.indicator.visibleOrGone(bannerContents.size > 1)

        if (bannerContents.size > 1) {
            val middle = calculateMiddlePosition(adapter, bannerContents.size)
            // Posted, so the jump to the middle happens after the current bind call returns,
            // without animation.
            binding.vpBanner.post {
                binding.vpBanner.setCurrentItem(middle, false)
            }

            startAutoScroll()
        }
    }

    fun onViewAttachedToWindow() {
        binding.vpBanner.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.vpBanner.registerOnPageChangeCallback(pageChangeCallback)
        startAutoScroll()
    }

    fun onViewDetachedFromWindow() {
        stopAutoScroll()
        binding.vpBanner.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * count is the real number of banners. Positions in the virtual range are mapped back onto the
     * list by taking the remainder.
     */
    private class BannerAdapter(val context: Context, val count: Int) : ListAdapter<BannerContent, BannerAdapter.BannerItemViewHolder>(DiffCallback) {

        override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
            // Wraps virtual positions back onto the real list. With 3 banners, position 7 shows
            // item 1.
            holder.bind(context, getItem(position % count))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
            val binding = DashboardBannerListItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return BannerItemViewHolder(binding)
        }

        // Large virtual count so the banner can be scrolled endlessly
        override fun getItemCount(): Int {
            // With zero or one banner, the real count is used, so no wrapping or endless scrolling
            // happens.
            return if (count > 1) {
                Int.MAX_VALUE
            } else {
                count
            }
        }

        class BannerItemViewHolder(private val binding: DashboardBannerListItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(context: Context, item: BannerContent) {
                binding.title.text = item.title

                Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .into(binding.bannerImage)

                // A missing or unparsable titleColor falls back to white. Color.parseColor throws
                // on strings it cannot read.
                item.titleColor?.let {
                    try {
                        binding.title.setTextColor(Color.parseColor(it))
                    } catch (_: Exception) {
                        binding.title.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }
                } ?: binding.title.setTextColor(ContextCompat.getColor(context, R.color.white))

                item.bgColor?.let {
                    try {
                        val color = Color.parseColor(it)
                        // mutate() gives this item its own drawable state, so recoloring does not
                        // change other views that use the same resource. If the cast to
                        // GradientDrawable fails, the background is set to null.
                        val drawable = (ContextCompat.getDrawable(
                            context,
                            R.drawable.round_gray_202c44_bg
                        )?.mutate() as? GradientDrawable)?.apply {
                            setColor(color)
                        }

                        itemView.background = drawable
                    } catch (_: Exception) {
                        itemView.setBackgroundResource(R.drawable.round_gray_202c44_bg)
                    }
                } ?: itemView.setBackgroundResource(R.drawable.round_gray_202c44_bg)

                // A null androidUrl becomes an empty string. URLs with the pf scheme open their
                // landing intent inside WalletActivity, and anything else goes to LinkOpener.
                itemView.onClick {
                    val uriString = item.androidUrl ?: ""
                    if (UriUtils.isPfScheme(uriString)) {
                        PfScheme.parse(Uri.parse(uriString)).landingIntent?.let { intent ->
                            context.startActivity(WalletActivity.withDashboardEntry(intent))
                        }
                    } else {
                        LinkOpener.open(context, uriString)
                    }

                    // The click is tracked in both branches, even when no landing intent is
                    // produced.
                    Tracker.track(DashBoardTabBannerClickEvent(
                        ProfileManager.currentProfileId.toString(),
                        item.id.toString()))
                }
            }

            fun String.replaceNewLine(): String = this.replace("\n", " ")
        }

        private object DiffCallback : DiffUtil.ItemCallback<BannerContent>() {
            /**
             * Items are matched by id, and their contents are compared with equals.
             */
            override fun areItemsTheSame(oldItem: BannerContent, newItem: BannerContent): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: BannerContent, newItem: BannerContent): Boolean = oldItem == newItem
        }
    }
}
