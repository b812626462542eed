package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.ItemBottomSheetRecyclerViewBinding
import com.kakao.rocket.core.designsystem.databinding.ItemBottomSheetTabBinding
import com.kakao.rocket.core.designsystem.databinding.ItemBottomSheetTablayoutFixedBinding
import com.kakao.rocket.core.designsystem.databinding.ItemBottomSheetTablayoutScrollableBinding
import com.kakao.rocket.core.designsystem.databinding.ItemBottomSheetViewpager2Binding
import com.kakao.rocket.core.designsystem.databinding.LayoutBottomSheetBinding

/**
 * One page of a [TdBottomSheetDialogFragment]: the header (title, count, left and right buttons),
 * tabs, content, progress, empty state and a bottom container that stays on the visible bottom
 * edge of the sheet while it slides. The dialog fragment forwards its setters here.
 *
 * The arguments "isBlurMode", "isTranslucentMode" and "isContentWrap" set the page's look; the
 * setters may be called once the view exists.
 */
open class TdBottomSheetItemFragment : Fragment() {
    private var _binding: LayoutBottomSheetBinding? = null
    private val binding get() = _binding!!

    private val viewModel by lazy {
        ViewModelProvider(this)[TdBottomSheetItemViewModel::class.java]
    }

    private var onViewCreatedListener: ((TdBottomSheetItemFragment) -> Unit)? = null
    private var peekHeightSupplier: () -> Int = { 0 }
    private var slideOffsetSupplier: () -> Float = { 0f }
    private var onEmptyViewVisible: (Int) -> Unit = {}
    private var translucent = false
    private var bottomCoordinateRule = TdBottomSheetDialogFragment.COORDINATE_BOTTOM
    private var lastBottomSheet: View? = null
    private var refreshClickListener: (View) -> Unit = {}

    fun isBlurMode(): Boolean = arguments?.getBoolean("isBlurMode") ?: false

    fun isTranslucentMode(): Boolean = translucent || (arguments?.getBoolean("isTranslucentMode") ?: false)

    private fun isContentWrap(): Boolean = arguments?.getBoolean("isContentWrap") ?: false

    /** Height of the dialog's drag handle above this page, 0 before layout. */
    val handleContainerHeight: Int
        get() = parentFragment?.view?.findViewById<View>(R.id.handle_container)?.height ?: 0

    /** Height of this page's header, 0 while it is hidden or not laid out. */
    val headerContainerHeight: Int
        get() = _binding?.headerContainer?.takeIf { it.isVisible }?.height ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isContentWrap()) {
            setContentContainerHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (isTranslucentMode() || isBlurMode()) {
            setTranslucentMode()
        }
        onViewCreatedListener?.invoke(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lastBottomSheet = null
        _binding = null
    }

    fun setOnViewCreated(listener: (TdBottomSheetItemFragment) -> Unit) {
        onViewCreatedListener = listener
    }

    fun setPeekHeightSupplier(supplier: () -> Int) {
        peekHeightSupplier = supplier
    }

    fun setSlideOffsetSupplier(supplier: () -> Float) {
        slideOffsetSupplier = supplier
    }

    fun setOnEmptyViewVisible(listener: (Int) -> Unit) {
        onEmptyViewVisible = listener
    }

    /** Clears the page's backgrounds so the dialog's translucent (or blurred) root shows through. */
    fun setTranslucentMode() {
        translucent = true
        _binding?.root?.setBackgroundColor(Color.TRANSPARENT)
    }

    /** Content **/
    fun setContentView(contentView: View) {
        binding.contentContainer.removeAllViews()
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        binding.contentContainer.addView(contentView)
    }

    fun clearContentContainer() {
        binding.contentContainer.removeAllViews()
    }

    fun setContentContainerVisibility(isVisible: Boolean) {
        binding.contentContainer.isVisible = isVisible
    }

    fun setContentContainerHeight(height: Int) {
        viewModel.updateContentContainerHeight(height)
        binding.contentContainer.layoutParams = binding.contentContainer.layoutParams.apply { this.height = height }
    }

    fun setContentContainerMatchConstraintDefaultHeight(height: Int) {
        val params = binding.contentContainer.layoutParams as? ConstraintLayout.LayoutParams ?: return
        params.matchConstraintDefaultHeight = height
        binding.contentContainer.layoutParams = params
    }

    fun attachRecyclerView(): RecyclerView {
        clearContentContainer()
        return ItemBottomSheetRecyclerViewBinding.inflate(layoutInflater, binding.contentContainer, true).rcv
    }

    fun detachRecyclerView() = clearContentContainer()

    fun attachViewPager2(): ViewPager2 {
        clearContentContainer()
        return ItemBottomSheetViewpager2Binding.inflate(layoutInflater, binding.contentContainer, true).pager
    }

    fun detachViewPager2() = clearContentContainer()

    fun attachTopShadow(viewSupplier: () -> View) {
        binding.topshadowContainer.removeAllViews()
        binding.topshadowContainer.addView(viewSupplier())
    }

    /** Tabs **/
    /**
     * GRAVITY_FILL gives fixed tabs of equal width; any other gravity gives scrollable tabs. Each
     * tab shows its title and, when isBadgeVisible, the red dot; the selected title is bold.
     */
    fun initTab(
        tabList: List<TabItem>,
        tabGravity: Int,
        pager: ViewPager2,
        isTranslucentMode: Boolean = false,
        onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    ): TabLayout {
        binding.tabContainer.removeAllViews()
        val tabs = if (tabGravity == TabLayout.GRAVITY_FILL) {
            ItemBottomSheetTablayoutFixedBinding.inflate(layoutInflater, binding.tabContainer, true).tabs.also {
                it.addOnAttachStateChangeListener(TabAttachListener(it))
            }
        } else {
            ItemBottomSheetTablayoutScrollableBinding.inflate(layoutInflater, binding.tabContainer, true).tabs
        }
        if (isTranslucentMode) {
            tabs.setBackgroundColor(Color.TRANSPARENT)
        }
        TabLayoutMediator(tabs, pager) { tab, position ->
            val item = tabList[position]
            val tabBinding = ItemBottomSheetTabBinding.inflate(layoutInflater)
            tabBinding.txtTitle.text = item.title
            tabBinding.imgRedDot.isVisible = item.isBadgeVisible
            tab.customView = tabBinding.root
        }.attach()
        tabs.addOnTabSelectedListener(TabSelectionListener())
        onTabSelectedListener?.let { tabs.addOnTabSelectedListener(it) }
        tabs.getTabAt(tabs.selectedTabPosition)?.let { TabSelectionListener().onTabSelected(it) }
        binding.tabContainer.isVisible = true
        return tabs
    }

    fun setTabVisibility(isVisible: Boolean) {
        binding.tabContainer.isVisible = isVisible
    }

    fun updateTabBadgeVisibility(tab: TabLayout.Tab, isVisible: Boolean) {
        val view = tab.customView ?: return
        ItemBottomSheetTabBinding.bind(view).imgRedDot.isVisible = isVisible
    }

    fun updateTabBadgeVisibility(position: Int, isVisible: Boolean) {
        val tabLayout = binding.tabContainer.getChildAt(0) as? TabLayout ?: return
        tabLayout.getTabAt(position)?.let { updateTabBadgeVisibility(it, isVisible) }
    }

    /** Progress **/
    fun setProgressContainerVisibility(isVisible: Boolean, isTranslucentMode: Boolean) {
        binding.progressContainer.isVisible = isVisible
        if (isTranslucentMode) {
            binding.progressContainer.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setProgressContainerHeight(height: Int) {
        viewModel.updateProgressContainerHeight(height)
        binding.progressContainer.layoutParams = binding.progressContainer.layoutParams.apply { this.height = height }
    }

    fun setProgressBarContainerVisibility(isVisible: Boolean) {
        binding.progressHorizontalContainer.isVisible = isVisible
    }

    fun setProgress(progress: Int) {
        binding.progressbar.progress = progress
    }

    fun setProgressBarIndeterminate(value: Boolean) {
        binding.progressbar.isIndeterminate = value
    }

    /** Header **/
    fun setHeaderContainerVisibility(isVisible: Boolean) {
        binding.headerContainer.isVisible = isVisible
    }

    fun setTitle(title: String) {
        binding.txtTitle.text = title
    }

    fun setTitleCount(count: Int) = setTitleCount(count.toString())

    fun setTitleCount(count: String) {
        binding.txtCount.text = count
        binding.txtCount.isVisible = true
    }

    fun setTitleCountVisibility(isVisible: Boolean) {
        binding.txtCount.isVisible = isVisible
    }

    fun setTitleLeftButton(text: String, onClickListener: (View) -> Unit) {
        binding.imgTitleLeft.isVisible = false
        binding.txtTitleLeft.isVisible = true
        binding.txtTitleLeft.text = text
        binding.txtTitleLeft.setOnClickListener { onClickListener(it) }
        binding.leftButtonContainer.isVisible = true
    }

    fun setTitleLeftButton(iconRes: Int, onClickListener: (View) -> Unit) {
        binding.txtTitleLeft.isVisible = false
        binding.imgTitleLeft.isVisible = true
        binding.imgTitleLeft.setImageResource(iconRes)
        binding.imgTitleLeft.setOnClickListener { onClickListener(it) }
        binding.leftButtonContainer.isVisible = true
    }

    fun setTitleLeftButtonVisibility(isVisible: Boolean) {
        binding.leftButtonContainer.isVisible = isVisible
    }

    fun setTitleRightButton(iconRes: Int, onClickListener: (View) -> Unit) {
        binding.imgTitleRight.setImageResource(iconRes)
        binding.imgTitleRight.setOnClickListener { onClickListener(it) }
        binding.imgTitleRight.isVisible = true
        binding.rightButtonContainer1.isVisible = true
    }

    fun setTitleRightButton(text: String, onClickListener: (View) -> Unit) {
        binding.txtTitleRight.text = text
        binding.txtTitleRight.setOnClickListener { onClickListener(it) }
        binding.rightButtonTextContainer.isVisible = true
    }

    fun setTitleRightButtonEnable(isEnabled: Boolean) {
        binding.imgTitleRight.isEnabled = isEnabled
    }

    fun setTitleRightTextButtonEnable(isEnabled: Boolean) {
        binding.txtTitleRight.isEnabled = isEnabled
    }

    fun setTitleRightButtonDescription(description: String) {
        binding.imgTitleRight.contentDescription = description
    }

    fun setTitleRightButtonVisibility(isVisible: Boolean) {
        binding.rightButtonContainer1.isVisible = isVisible
    }

    fun setTitleRightCount(count: Int) {
        binding.txtTitleRightCount.text = count.toString()
        binding.txtTitleRightCount.isVisible = true
    }

    fun setTitleRightCountVisibility(isVisible: Boolean) {
        binding.txtTitleRightCount.isVisible = isVisible
    }

    fun setTitleRightButton2(iconRes: Int, onClickListener: (View) -> Unit) {
        binding.imgTitleRight2.setImageResource(iconRes)
        binding.imgTitleRight2.setOnClickListener { onClickListener(it) }
        binding.imgTitleRight2.isVisible = true
    }

    fun setTitleRightButton2Visibility(isVisible: Boolean) {
        binding.imgTitleRight2.isVisible = isVisible
    }

    /** Empty state **/
    fun isEmptyContainerVisible(): Boolean = _binding?.emptyContainer?.isVisible ?: false

    /**
     * Shows or hides the empty state; when shown, the dialog is told the height it needs (at least
     * the peek height) so the sheet does not collapse under it.
     */
    fun setEmptyContainerVisibility(isVisible: Boolean) {
        binding.emptyContainer.isVisible = isVisible
        if (isVisible) {
            val height = maxOf(binding.emptyContainer.height, peekHeightSupplier())
            viewModel.updateEmptyContainerHeight(height)
            onEmptyViewVisible(height)
        }
    }

    fun setEmptyViewVisibility(isVisible: Boolean) {
        binding.emptyView.isVisible = isVisible
    }

    fun setEmptyRefreshButtonVisibility(isVisible: Boolean) {
        binding.emptyView.setRefreshButton(isVisible, refreshClickListener)
    }

    fun setEmptyRefreshView(description: String?, onClickListener: (View) -> Unit) {
        refreshClickListener = onClickListener
        binding.emptyView.setDescriptionText(description ?: "")
        binding.emptyView.setRefreshButton(true, onClickListener)
    }

    fun setEmptyGrayButtonText(text: String, onClickListener: (View) -> Unit) {
        binding.emptyView.setGrayButton(text, onClickListener)
    }

    fun setEmptyDescription(text: String) {
        binding.emptyView.setDescriptionText(text)
    }

    fun setEmptyTitleText(text: String) {
        binding.emptyView.setTitleText(text)
    }

    /**
     * Keeps the empty view in the middle of the part of the sheet that is on screen: it moves up
     * by half of what the sheet hides below the screen's bottom edge.
     */
    fun updateEmptyViewTransition(bottomSheet: View, peekHeight: Int) {
        val hidden = hiddenBelow(bottomSheet)
        val visibleHeight = bottomSheet.height - hidden
        binding.emptyView.translationY = if (visibleHeight < peekHeight) 0f else -hidden / 2f
    }

    /** Bottom container **/
    fun isBottomContainerVisible(): Boolean = _binding?.bottomContainer?.isVisible ?: false

    fun setBottomContainerVisibility(isVisible: Boolean) {
        binding.bottomContainer.isVisible = isVisible
        viewModel.updateBottomContainerVisibility(isVisible)
    }

    fun attachBottomView(viewSupplier: () -> View) {
        binding.bottomContainer.removeAllViews()
        binding.bottomContainer.addView(viewSupplier())
        setBottomContainerVisibility(true)
    }

    fun detachBottomView() {
        binding.bottomContainer.removeAllViews()
        setBottomContainerVisibility(false)
    }

    /**
     * COORDINATE_BOTTOM pins the bottom container to the visible bottom of the sheet while it
     * slides; COORDINATE_BOTTOM_NONE leaves it at the end of the page.
     */
    fun bottomContainerCoordinate(rule: Int) {
        bottomCoordinateRule = rule
        coordinateBottomContainerPosition()
    }

    fun setBottomContainerY(bottomSheet: View, slideOffset: Float) {
        lastBottomSheet = bottomSheet
        val container = _binding?.bottomContainer ?: return
        container.translationY = if (bottomCoordinateRule == TdBottomSheetDialogFragment.COORDINATE_BOTTOM) {
            -hiddenBelow(bottomSheet).toFloat()
        } else {
            0f
        }
    }

    fun coordinateBottomContainerPosition() {
        val sheet = lastBottomSheet ?: return
        setBottomContainerY(sheet, slideOffsetSupplier())
    }

    /** How many pixels of the sheet lie below the bottom of its parent (off screen). */
    private fun hiddenBelow(bottomSheet: View): Int {
        val parentHeight = (bottomSheet.parent as? View)?.height ?: return 0
        return maxOf(0, bottomSheet.bottom - parentHeight)
    }
}
