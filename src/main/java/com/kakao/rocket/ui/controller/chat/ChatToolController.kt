/*
 * Shows the chat tools as a paged grid of buttons and runs the tapped tool. ChatToolController
 * builds one ToolContentView and caches it. The view inflates its layout once, and every attach or
 * size change schedules one refresh after the next draw. That refresh measures the free space,
 * works out how many items fit on a page and installs a new ToolAdapter, which splits the items
 * into pages and fills the last page with blank cells. A tap starts a coroutine that checks
 * checkPossibleSending before running the item's command, and scrolling fades the left and right
 * arrows.
 */
package com.kakao.rocket.ui.controller.chat

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.log.NonCrashMatrixLogException
import com.kakao.rocket.util.CrashReporter
import com.kakao.rocket.widget.CirclePageIndicator
import com.kakao.rocket.widget.FloatingLayout
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.min

/**
 * checkPossibleSending is a suspend gate checked before every tool command; activity provides both
 * the coroutine scope and the argument each command runs with.
 */
class ChatToolController(private val activity: AppCompatActivity, private val checkPossibleSending: suspend () -> Boolean) : DefaultLifecycleObserver {
    private var cachedContentView: ToolContentView? = null
    private var attachStatusListener: OnContentViewAttachStatusListener? = null

    /**
     * If the gate returns false the command is skipped with no feedback; otherwise the command's
     * Boolean result is ignored.
     */
    private suspend fun sendMedia(item: ChatToolItem) {
        if (!checkPossibleSending()) {
            return
        }
        item.command.execute(activity)
    }

    /**
     * Only the first call gives the view the current attach listener and caches it. After that the
     * cached view is returned as it is, so setContentViewAttachStatusListener has to be called
     * before the first getContentView to reach the view.
     */
    fun getContentView(): ChatToolController.ToolContentView {
        val toolElements: List<ChatToolItem> = ChatToolItem.items
        return cachedContentView ?: ChatToolController.ToolContentView(activity, toolElements, object : ChatToolController.ToolAdapter.OnItemSelectedListener {
            override fun onItemSelected(item: ChatToolItem) {
                // The click callback cannot suspend, so the gate and command run in the activity's
                // lifecycleScope and are cancelled with it.
                activity.lifecycleScope.launch { sendMedia(item) }
            }
        }).also {
            it.setAttachStatusListener(attachStatusListener)
            cachedContentView = it
        }
    }

    fun setContentViewAttachStatusListener(listener: OnContentViewAttachStatusListener?) {
        attachStatusListener = listener
    }

    interface OnContentViewAttachStatusListener {
        fun onAttachedToWindow()

        fun onDetachedFromWindow()
    }

    /**
     * Each page is one FloatingLayout holding exactly maxCount cells; maxCount must be positive
     * because getCount divides by it.
     */
    class ToolAdapter(
        private val inflater: LayoutInflater,
        private val items: List<ChatToolItem>,
        private val listener: OnItemSelectedListener,
        private val maxCount: Int
    ) : PagerAdapter() {

        interface OnItemSelectedListener {
            fun onItemSelected(item: ChatToolItem)
        }

        private fun getItemView(container: ViewGroup, item: ChatToolItem): View {
            val view: View = inflater.inflate(R.layout.chat_tool_grid_menu_item, container, false)
            view.isFocusable = true
            view.onClick { listener.onItemSelected(item) }
            (view.findViewById(R.id.iv_icon) as ImageView).setImageResource(item.drawableResId)
            (view.findViewById(R.id.tv_label) as TextView).setText(item.stringResId)
            return view
        }

        /**
         * Blank cell with no icon, label or click handler; it makes the last page hold as many
         * cells as a full page.
         */
        private fun getDummyView(container: ViewGroup): View {
            return inflater.inflate(R.layout.chat_tool_grid_menu_item, container, false)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * Rounds up: 10 items with maxCount 8 give ceil(1.25) = 2 pages, and an empty list gives 0
         * pages.
         */
        override fun getCount(): Int {
            return ceil(items.size.toDouble() / maxCount.toDouble()).toInt()
        }

        /**
         * Page p holds items p*maxCount through p*maxCount+maxCount-1. For example, page 1 with
         * maxCount 8 and 10 items gets real cells for indexes 8 and 9 and blanks for 10 to 15.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: FloatingLayout = inflater.inflate(R.layout.chat_tool_grid_content_view, container, false) as FloatingLayout
            view.setJustify(true)
            val startIndex: Int = position * maxCount
            for (i in 0 until maxCount) {
                val index: Int = startIndex + i
                view.addView(
                    if (index < items.size) getItemView(container, items[index])
                    else getDummyView(container)
                )
            }
            // The page view itself is added and returned because isViewFromObject compares by
            // identity and destroyItem removes the returned object as a View.
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }
    }

    /**
     * pager, indicator and the arrows stay unset until the first refreshViews call. The view hears
     * page changes through the indicator, not the pager.
     */
    class ToolContentView(context: Context, private val items: List<ChatToolItem>, private val listener: ToolAdapter.OnItemSelectedListener) : FrameLayout(context), ViewPager.OnPageChangeListener {

        lateinit var pager: ViewPager
        lateinit var indicator: CirclePageIndicator
        lateinit var rightArrow: ImageView
        lateinit var leftArrow: ImageView
        /**
         * Kept across adapter rebuilds so a resize stays on the same page, clamped to the new page
         * count.
         */
        private var lastSelectedPage: Int = 0
        /**
         * Copy of the current adapter's page count, read by the arrow handlers and onPageScrolled.
         */
        private var pageCount: Int = 0
        private val interpolator =  AccelerateInterpolator()
        private var attachStatusListener: OnContentViewAttachStatusListener? = null
        private var refreshAction: Runnable? = null

        fun setAttachStatusListener(listener: OnContentViewAttachStatusListener?) {
            attachStatusListener = listener
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val pageCount: Int = pageCount
            // With one page or none the arrows keep the GONE state the refresh gave them.
            if (pageCount <= 1) {
                return
            }
            // Each arrow's alpha is the scroll distance left toward its end, capped at 1 and
            // eased. With 3 pages at position 1 and offset 0.5, the right arrow gets 0.5 and the
            // left gets 1. The default AccelerateInterpolator squares its input, so 0.5 becomes
            // 0.25.
            updateArrow(rightArrow, interpolator.getInterpolation(min((pageCount - 1 - (position + positionOffset)), 1.0f)))
            updateArrow(leftArrow, interpolator.getInterpolation(min((position + positionOffset), 1.0f)))
        }

        override fun onPageSelected(position: Int) {
            lastSelectedPage = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // The refresh is scheduled before the listener is told, so the layout is already
            // inflated when the listener runs.
            refreshViews()
            if (attachStatusListener != null) {
                attachStatusListener!!.onAttachedToWindow()
            }
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            if (attachStatusListener != null) {
                attachStatusListener!!.onDetachedFromWindow()
            }
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            // 레이아웃을 다시 만든다.
            refreshViews()
        }

        private fun refreshViews() {
            // refreshViews runs on every attach and resize, but inflation and arrow wiring must
            // happen only once.
            if (!this::pager.isInitialized) {
                View.inflate(context, R.layout.chat_room_tools, this)
                pager = findViewById(R.id.pager)
                indicator = findViewById(R.id.indicator)
                rightArrow = findViewById(R.id.right_arrow)
                leftArrow = findViewById(R.id.left_arrow)
                // Arrows page through the indicator, which drives the pager; the range check stops
                // at the first and last page.
                rightArrow.onClick {
                    val currentItem: Int = pager.currentItem + 1
                    if (currentItem in 0..<pageCount) {
                        indicator.setCurrentItem(currentItem)
                    }
                }
                leftArrow.onClick {
                    val currentItem: Int = pager.currentItem - 1
                    if (currentItem in 0..<pageCount) {
                        indicator.setCurrentItem(currentItem)
                    }
                }
            }
            if (refreshAction == null) {
                initRefreshAction()
            }
            // The refresh waits for the next pre-draw so the measured width and height reflect the
            // new size. The listener removes itself so it fires once.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    // Removing before posting merges refresh requests, such as an attach followed
                    // by a size change, into one pending run.
                    pager.removeCallbacks(refreshAction)
                    pager.post(refreshAction)
                    return true
                }
            })
        }

        private fun initRefreshAction() {
            refreshAction = Runnable {
                val activity: Activity? = if (context != null) context.getActivity() else null
                // Skips the rebuild when the hosting activity is finishing or destroyed; a context
                // with no activity found still goes ahead.
                if (context == null || (activity != null && (activity.isFinishing || activity.isDestroyed))) {
                    return@Runnable
                }
                // The indicator is measured with no limits first so its measuredHeight is current
                // before it is taken out of the grid height.
                indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val viewWidth: Int = measuredWidth
                val viewHeight: Int = measuredHeight

                // Grid height is the view height minus the indicator's height and top margin; the
                // cast requires the indicator to have margin layout params.
                val contentHeight: Int = viewHeight - (indicator.measuredHeight + (indicator.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
                val adapter = ToolAdapter(LayoutInflater.from(context), items, listener, calculateMaxCount(viewWidth, contentHeight))

                pager.adapter = adapter
                pageCount = adapter.getCount()
                // Clamps the saved page: if 3 pages shrink to 2 while page 2 was shown, page 1 is
                // selected.
                lastSelectedPage = if (lastSelectedPage >= adapter.getCount()) adapter.getCount() - 1 else lastSelectedPage
                val visibility: Int = if (adapter.getCount() > 1) View.VISIBLE else View.GONE

                indicator.visibility = visibility
                indicator.setViewPager(pager)
                indicator.setOnPageChangeListener(this)
                indicator.setCurrentItem(lastSelectedPage)
                leftArrow.visibility = visibility
                rightArrow.visibility = visibility
                if (visibility == View.VISIBLE) {
                    // A zero offset sets both arrows' alpha for the restored page without waiting
                    // for a scroll event.
                    onPageScrolled(lastSelectedPage, 0f, 0)
                }
            }
        }

        private fun updateArrow(arrow: ImageView, alpha: Float) {
            arrow.imageAlpha = (255 * alpha).toInt()
            // Fully transparent arrows become INVISIBLE rather than GONE, so the layout keeps
            // their space.
            arrow.visibility = if (alpha == 0.0f) View.INVISIBLE else View.VISIBLE
        }

        /**
         * For example, a 360 px width with 16 px side padding and 80 px items gives (360-32)/80 =
         * 4 columns, and 170 px of height with 80 px items gives 2 rows, so 8 items per page. Rows
         * never drop below 1, but a width narrower than one item gives 0 columns.
         */
        private fun calculateMaxCount(width: Int, height: Int): Int {
            val floatingLayoutSidePadding: Int = resources.getDimensionPixelSize(R.dimen.chat_tool_floating_layout_side_padding)
            val gridItemMenuItemWidth: Int = resources.getDimensionPixelSize(R.dimen.chat_tool_grid_menu_item_width)
            val columnCount: Int = (width - (floatingLayoutSidePadding * 2)) / gridItemMenuItemWidth
            // The cell is inflated against the pager only for layout params and is never attached;
            // measuring it with no limits gives its natural height.
            val dummy: View = LayoutInflater.from(getContext()).inflate(R.layout.chat_tool_grid_menu_item, pager, false)
            dummy.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val itemViewHeight: Int = dummy.measuredHeight
            val rowCount: Int = if (height < itemViewHeight) 1 else height / itemViewHeight
            val result: Int = rowCount * columnCount
            if (result > 0) {
                return result
            }
            CrashReporter.report(NonCrashMatrixLogException("ChatTool" +
                    " - maxCount is invalid(=" + result + ")" +
                    " : width = " + width +
                    ", height = " + height +
                    ", rowCount = " + rowCount +
                    ", columnCount = " + columnCount))
            // A zero result is reported and replaced so the adapter's page division stays valid.
            return DEFAULT_MAX_COUNT
        }
    }

    companion object {
        private const val DEFAULT_MAX_COUNT: Int = 8
    }
}
