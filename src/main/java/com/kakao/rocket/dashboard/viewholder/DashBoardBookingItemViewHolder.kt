/*
 * Renders the booking card of the dashboard. bind takes the first ReservationContent of the card,
 * applies a fixed visibility state and passes the bookings to a horizontal carousel adapter. It
 * also routes header, error-button and card clicks through onItemClick, tracking some of them. Two
 * values survive rebinds of the same holder: the last booking list and the last data-set timestamp
 * read from extraInfo. The carousel scrolls back to its first item only when both a new positive
 * timestamp arrives and the list content differs.
 */
package com.kakao.rocket.dashboard.viewholder

import com.kakao.rocket.R
import com.kakao.rocket.bubble.plusleverage.utils.PlusCarouselSnapHelper
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardBookingItemBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Booking
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.ReservationContent
import com.kakao.rocket.tracker.DashBoardBookingViewAllClickEvent
import com.kakao.rocket.tracker.DashBoardTabBookingLabelClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.decoration.DashBoardHorizontalItemDecoration
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener

internal class DashBoardBookingItemViewHolder(
    private val binding: DashboardBookingItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<ReservationContent>>(binding) {

    /**
     * Created on first access, which happens in initRecyclerView during init, so each holder keeps
     * one adapter.
     */
    private val bookingAdapter: DashBoardBookingItemAdapter by lazy {
        DashBoardBookingItemAdapter(context, onItemClick)
    }

    private fun initRecyclerView() {
        binding.rvBookings.adapter = bookingAdapter
        binding.rvBookings.addItemDecoration(DashBoardHorizontalItemDecoration(binding.rvBookings.context))
        PlusCarouselSnapHelper().attachToRecyclerView(binding.rvBookings)
    }

    private fun initView() {
        binding.run {
            header.title.setText(context.getString(R.string.dashboard_group_title_booking))
        }
    }

    /**
     * The single state shows the list and the all arrow and hides both error views.
     */
    enum class BookingContentState(val uiState: BookingUIState) {
        BOOKINGS(BookingUIState(false, true, false, false, true, true))
    }

    data class BookingUIState(
        val todayBookingBannerVisible: Boolean,
        val bookingsVisible: Boolean,
        val errorVisible: Boolean,
        val errorButtonVisible: Boolean,
        val allButtonVisible: Boolean,
        val needConfirmVisible: Boolean
    )

    /**
     * Compared with != (element-wise list equality) to tell whether a rebind carries different
     * bookings.
     */
    private var lastBookings: List<Booking> = emptyList()

    init {
        initView()
        initRecyclerView()
    }

    private fun updateBookingView(
        state: BookingContentState,
        bookingContent: ReservationContent,
        hasMore: Boolean,
        isNewDataSet: Boolean
    ) {
        binding.run {
            when (state) {
                BookingContentState.BOOKINGS -> {
                    run {
                        // When bookings is null, the adapter and lastBookings keep what the
                        // previous bind gave them.
                        bookingContent.bookings?.let { bookings ->
                            val isDataChanged = bookings != lastBookings

                            lastBookings = bookings
                            bookingAdapter.setBookingList(bookings, bookingContent.url, hasMore)

                            // 데이터셋 업데이트 시 스크롤을 첫 번째 위치로 이동
                            if (isNewDataSet && isDataChanged) {
                                rvBookings.scrollToPosition(0)
                            }
                        }
                    }

                    header.title.setText(context.getString(R.string.dashboard_group_title_booking))

                    // The listener is set only for a non-empty buttonUrl; in the BOOKINGS state
                    // the error button is hidden anyway.
                    if (Strings.isNotEmptyOrNull(bookingContent.buttonUrl)) {
                        layError.tvErrorBtn.setOnGentleClickListener {
                            onItemClick(DashBoardItemClickEvent.BookingItemClickEvent(bookingContent.buttonUrl.orEmpty()))
                        }
                    }

                }
            }
        }
    }

    /**
     * Zero means no timestamp has been seen yet; bind ignores values that are not positive.
     */
    private var lastDataSetTimestamp = 0L

    private fun updateVisible(bookingUIState: BookingUIState) {
        binding.run {
            rvBookings.visibleOrGone(bookingUIState.bookingsVisible)
            layError.root.visibleOrGone(bookingUIState.errorVisible)
            layError.tvErrorBtn.visibleOrGone(bookingUIState.errorButtonVisible)
            header.arrow.visibleOrGone(bookingUIState.allButtonVisible)
        }
    }

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Contents of other types are dropped and only the first reservation is used; with none,
        // only the header label is updated.
        val bookingContents = dashBoardCard.contents.filterIsInstance<ReservationContent>()
        setLabelToHeaderTag(binding.header, dashBoardCard.label, dashBoardCard.labelUrl, onItemClick) {
            Tracker.track(DashBoardTabBookingLabelClickEvent(ProfileManager.currentProfileId.toString()))
        }

        bookingContents.firstOrNull()?.let { bookingContent ->
            val currentState = when {
                else -> BookingContentState.BOOKINGS
            }

            updateVisible(currentState.uiState)

            val extraMap = extraInfo as? Map<String, Any?>
            val newTimestamp = (extraMap?.get("dataSetTimestamp") as? Long) ?: 0L
            // For example, with last 0 and new 1700 this is true and 1700 is stored; a later bind
            // with 1700 gives false; a missing key or a non-Long value gives 0, which is false.
            val isNewDataSet = newTimestamp != lastDataSetTimestamp && newTimestamp > 0

            if (isNewDataSet) {
                lastDataSetTimestamp = newTimestamp
            }

            updateBookingView(currentState, bookingContent, dashBoardCard.hasMore, isNewDataSet)

            // Runs after updateVisible, so the arrow follows whether a url exists rather than the
            // state flag.
            binding.header.arrow.visibleOrGone(Strings.isNotEmptyOrNull(bookingContent.url))
            binding.root.apply {
                if (Strings.isNotEmptyOrNull(bookingContent.url)) {
                    setOnGentleClickListener {
                        onItemClick(DashBoardItemClickEvent.BookingItemClickEvent(bookingContent.url.orEmpty()))
                        Tracker.track(DashBoardBookingViewAllClickEvent(ProfileManager.currentProfileId.toString()))
                    }
                } else {
                    // Holders are reused, so a listener left from an earlier bind with a url has
                    // to be cleared.
                    setOnClickListener(null)
                }
            }
        }
    }
}
