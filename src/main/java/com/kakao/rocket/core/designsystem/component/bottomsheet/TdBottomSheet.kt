package com.kakao.rocket.core.designsystem.component.bottomsheet

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Interface for bottom sheet component.
 */
interface TdBottomSheet {
    /**
     * onViewCreated callback.
     */
    var onViewCreated: () -> Unit

    /**
     * Set bottom sheet content view.
     *
     * @param contentView view for bottom sheet content
     */
    fun setContentView(contentView: View)

    /**
     * Clear all views added to bottom sheet content container.
     */
    fun clearContentContainer()

    /**
     * Function to get peek height.
     */
    var peekHeightSupplier: () -> Int

    /**
     * Set bottom blur flag.
     */
    var isBlurMode: Boolean

    /**
     * Set bottom translucent flag.
     */
    var isTranslucentMode: Boolean

    /**
     * Content wrap flag.
     */
    var isContentWrap: Boolean

    /**
     * onClickLeftButton callback.
     */
    var onClickLeftButton: () -> Unit

    /**
     * Content container container interface.
     */
    interface TdBottomSheetContentContainer {

        /**
         * Set visibility for content container view.
         *
         * @param isVisible content container visibility
         */
        fun setContentContainerVisibility(isVisible: Boolean)

        /**
         * Set content container layout height.
         *
         * @param height layout height
         */
        fun setContentContainerHeight(height: Int)

        /**
         * Set content container layout max height.
         *
         * @param height layout max height
         */
        fun setContentContainerMatchConstraintDefaultHeight(height: Int)
    }

    /**
     * Empty container container interface.
     */
    interface TdBottomSheetEmptyContainer {

        /**
         * onEmptyViewVisible callback.
         */
        var onEmptyViewVisible: (Int) -> Unit

        /**
         * Set visibility for empty container view.
         *
         * @param isVisible empty container visibility
         */
        fun setEmptyContainerVisibility(isVisible: Boolean)

        /**
         * Set visibility for empty container refresh button.
         *
         * @param isVisible refresh button visibility
         */
        fun setEmptyRefreshButtonVisibility(isVisible: Boolean)

        /**
         * Set empty view visibility.
         *
         * @param isVisible visibility
         */
        fun setEmptyViewVisibility(isVisible: Boolean)

        /**
         * Set empty container title text.
         *
         * @param text title text string
         */
        fun setEmptyTitleText(text: String)

        /**
         * Set empty container description.
         *
         * @param text description text string
         */
        fun setEmptyDescription(text: String)

        /**
         * Set empty container text of gray button.
         *
         * @param text text to set
         * @param onClickListener onClickListener
         */
        fun setEmptyGrayButtonText(text: String, onClickListener: (View) -> Unit)

        /**
         * Set empty container refresh view.
         *
         * @param description description
         * @param onClickListener onClickListener
         */
        fun setEmptyRefreshView(description: String?, onClickListener: (View) -> Unit)
    }

    /**
     * Header container interface.
     */
    interface TdBottomSheetHeaderContainer {

        /**
         * Set visibility for header container view.
         *
         * @param isVisible header container visibility
         */
        fun setHeaderContainerVisibility(isVisible: Boolean)

        /**
         * Set title text.
         *
         * @param title title text string
         */
        fun setTitle(title: String)

        /**
         * Set title count.
         *
         * @param count count
         */
        fun setTitleCount(count: Int)

        /**
         * Set title count.
         *
         * @param count count
         */
        fun setTitleCount(count: String)

        /**
         * Set title right count.
         *
         * @param count count
         */
        fun setTitleRightCount(count: Int)

        /**
         * Set visibility for title count.
         *
         * @param isVisible visibility
         */
        fun setTitleCountVisibility(isVisible: Boolean)

        /**
         * Set visibility for title right count.
         *
         * @param isVisible visibility
         */
        fun setTitleRightCountVisibility(isVisible: Boolean)

        /**
         * Set left button text.
         *
         * @param text text to set
         * @param onClickListener onClickListener
         */
        fun setTitleLeftButton(text: String, onClickListener: (View) -> Unit)

        /**
         * Set left button icon.
         *
         * @param iconRes icon res id
         * @param onClickListener onClickListener
         */
        fun setTitleLeftButton(iconRes: Int, onClickListener: (View) -> Unit)

        /**
         * Set description for right button.
         *
         * @param description description for accessibility
         */
        fun setTitleRightButtonDescription(description: String)

        /**
         * Set visibility for title right button.
         *
         * @param isVisible visibility
         */
        fun setTitleRightButtonVisibility(isVisible: Boolean)

        /**
         * Set right button icon.
         *
         * @param iconRes icon res id
         * @param onClickListener onClickListener
         */
        fun setTitleRightButton(iconRes: Int, onClickListener: (View) -> Unit)

        /**
         * Set visibility for title right button2.
         *
         * @param isVisible visibility
         */
        fun setTitleRightButton2Visibility(isVisible: Boolean)

        /**
         * Set right button2 icon.
         *
         * @param iconRes icon res id
         * @param onClickListener onClickListener
         */
        fun setTitleRightButton2(iconRes: Int, onClickListener: (View) -> Unit)

        /**
         * Set right button text.
         *
         * @param text text
         * @param onClickListener onClickListener
         */
        fun setTitleRightButton(text: String, onClickListener: (View) -> Unit)

        /**
         * Set set the text button enable or not.
         *
         * @param isEnabled enable or not
         */
        fun setTitleRightTextButtonEnable(isEnabled: Boolean)

        /**
         * Set visibility for left button.
         *
         * @param isVisible visibility
         */
        fun setTitleLeftButtonVisibility(isVisible: Boolean)
    }

    /**
     * Tab container interface.
     */
    interface TdBottomSheetTabContainer {

        /**
         * Init tab view.
         *
         * @param tabList list of `TabItem`
         * @param tabGravity gravity of tab
         * @param pager pager to use
         * @param isBlurMode blur mode
         * @param onTabSelectedListener listener when tab is selected
         */
        fun initTab(
            tabList: List<TabItem>,
            tabGravity: Int,
            pager: ViewPager2,
            isBlurMode: Boolean,
            onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
        ): TabLayout?

        /**
         * Set visibility for tab container view.
         *
         * @param isVisible tab visibility
         */
        fun setTabVisibility(isVisible: Boolean)

        /**
         * Update visibility for tab badges.
         *
         * @param tab tab with badge to show
         * @param isVisible badge visibility
         */
        fun updateTabBadgeVisibility(tab: TabLayout.Tab, isVisible: Boolean)

        /**
         * Update visibility for tab badge.
         *
         * @param position tab position to show badge
         * @param isVisible badge visibility
         */
        fun updateTabBadgeVisibility(position: Int, isVisible: Boolean)
    }

    /**
     * ProgressBar container interface.
     */
    interface TdBottomSheetProgressBarContainer {

        /**
         * Set visibility for progressBar view.
         *
         * @param isVisible progress bar visibility
         */
        fun setProgressBarContainerVisibility(isVisible: Boolean)

        /**
         * Set progress bar progress.
         *
         * @param progress progress
         */
        fun setProgress(progress: Int)

        /**
         * Set progress bar indeterminate.
         *
         * @param value progress bar indeterminate
         */
        fun setProgressBarIndeterminate(value: Boolean)
    }

    /**
     * Bottom container container interface.
     */
    interface TdBottomSheetBottomContainer {

        /**
         * Set visibility for bottom container view.
         *
         * @param isVisible bottom container visibility
         */
        fun setBottomContainerVisibility(isVisible: Boolean)

        /**
         * Attach bottom sheet bottom container.
         *
         * @param viewSupplier function to get view
         */
        fun attachBottomView(viewSupplier: () -> View)

        /**
         * Detach bottom sheet bottom container.
         *
         * Will remove the attached bottom view.
         */
        fun detachBottomView()

        /**
         * Function to get current slide offset of bottom sheet.
         */
        var slideOffsetSupplier: () -> Float

        /**
         * Handle view position of bottom sheet bottom container.
         */
        fun coordinateBottomContainerPosition()
    }

    /**
     * Progress container container interface.
     */
    interface TdBottomSheetProgressContainer {

        /**
         * Set visibility for progress container view.
         *
         * @param isTranslucentMode bottom sheet translucent mode
         * @param isVisible progress container visibility
         */
        fun setProgressContainerVisibility(isVisible: Boolean, isTranslucentMode: Boolean)

        /**
         * Set progress container layout height.
         *
         * @param height layout height
         */
        fun setProgressContainerHeight(height: Int)
    }
}
