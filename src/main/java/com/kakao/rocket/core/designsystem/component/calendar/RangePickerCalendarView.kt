/*
 * Shows a scrollable list of months in a RecyclerView and passes the date, range, orientation,
 * selection mode and listener settings on to its RangePickerMonthAdapter. The view and the adapter
 * share one months list. setDateRange rebuilds that list in place and then hands the config to the
 * adapter. An attached SnapHelper is remembered so that the left and right callbacks built for an
 * orientation can move one month from the snapped item.
 */
package com.kakao.rocket.core.designsystem.component.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.kakao.rocket.core.designsystem.databinding.LayoutRangePickerCalendarViewBinding

import java.time.LocalDate
import java.time.YearMonth

class RangePickerCalendarView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val binding = LayoutRangePickerCalendarViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The adapter receives this list by reference, so setDateRange changes it in place and
        // never replaces it.
        private val months = mutableListOf<YearMonth>()
        // Only attachSnapHelper sets this field. While it is null, the left and right callbacks do
        // nothing.
        private var snapHelper: SnapHelper? = null

        init {
            setupRecyclerView()
        }

        private fun createRangePickerOrientation(orientation: Int) =
            RangePickerOrientation.from(
                orientation = orientation,
                onLeftClick = { snapHelper?.move(-1) },
                onRightClick = { snapHelper?.move(1) },
            )

        // Moves from the snapped position by direction. For example, with 12 items and position 3
        // snapped, move(1) scrolls smoothly to 4, but move(1) from 11 does nothing because 12 is
        // out of range. It returns quietly if there is no adapter, layout manager or snap view
        // yet.
        private fun SnapHelper.move(direction: Int) {
            val rv = binding.rvMonths
            val adapter = rv.adapter ?: return
            val layoutManager = rv.layoutManager ?: return
            val snapView = findSnapView(layoutManager) ?: return
            val currentPosition = layoutManager.getPosition(snapView)
            val targetPosition = currentPosition + direction
            if (targetPosition in 0 until adapter.itemCount) {
                rv.smoothScrollToPosition(targetPosition)
            }
        }

        private fun setupRecyclerView() {
            binding.rvMonths.layoutManager = LinearLayoutManager(context)
            binding.rvMonths.adapter = RangePickerMonthAdapter(months)
            binding.rvMonths.itemAnimator = null
        }

        fun attachSnapHelper(snapHelper: SnapHelper) {
            snapHelper.attachToRecyclerView(binding.rvMonths)
            this.snapHelper = snapHelper
        }

        fun detachSnapHelper(snapHelper: SnapHelper) {
            snapHelper.attachToRecyclerView(null)
            this.snapHelper = null
        }

        fun setDate(
            startDate: LocalDate?,
            endDate: LocalDate? = null,
        ) {
            val adapter = binding.rvMonths.adapter as? RangePickerMonthAdapter
            adapter?.let {
                it.setDate(startDate, endDate)
                // A result of -1 means no matching month was found, and the current scroll
                // position is then left as it is.
                val startPosition = it.getPositionForDate(startDate)
                if (startPosition != -1) {
                    binding.rvMonths.scrollToPosition(startPosition)
                }
            }
        }

        fun setDateRange(rangeDateConfig: RangeDateConfig) {
            when (rangeDateConfig) {
                is RangeDateConfig.MonthFromNow -> {
                    // For example, an amount of 3 in month M adds M, M+1 and M+2, while an amount
                    // of 0 or less leaves the list empty.
                    val current = YearMonth.now()
                    months.clear()
                    for (i in 0 until rangeDateConfig.amount) {
                        months.add(current.plusMonths(i.toLong()))
                    }
                }
                is RangeDateConfig.SpecificRange -> {
                    months.clear()
                    val start = YearMonth.from(rangeDateConfig.start)
                    val end = YearMonth.from(rangeDateConfig.end)
                    // Walks forward one month at a time and includes the end month, so a start in
                    // month 1 and an end in month 3 of the same year give three entries. An end
                    // month before the start month leaves the list empty.
                    var cursor = YearMonth.from(start)
                    while (!cursor.isAfter(end)) {
                        months.add(cursor)
                        cursor = cursor.plusMonths(1)
                    }
                }
            }
            val adapter = binding.rvMonths.adapter as? RangePickerMonthAdapter
            // The months list is already rebuilt when this call runs, so the adapter gets the new
            // months together with the config that produced them.
            adapter?.setDateRange(rangeDateConfig)
        }

        fun setOnDateSelectedListener(onDateSelected: (LocalDate, LocalDate?) -> Unit) {
            val adapter = binding.rvMonths.adapter as? RangePickerMonthAdapter
            // Selections with a null start never reach the caller, so its callback always receives
            // a non-null start date.
            adapter?.setOnDateSelectedListener { startDate, endDate -> startDate?.let { onDateSelected(it, endDate) } }
        }

        fun setOrientation(
            @RecyclerView.Orientation orientation: Int,
        ) {
            // Replaces the layout manager with a fresh, non-reversed LinearLayoutManager in the
            // requested direction.
            binding.rvMonths.layoutManager = LinearLayoutManager(context, orientation, false)
            val adapter = binding.rvMonths.adapter as? RangePickerMonthAdapter
            // The orientation object's left and right clicks move the snapped month through move,
            // which works only once a SnapHelper is attached.
            adapter?.setOrientation(createRangePickerOrientation(orientation))
        }

        fun setSelectionMode(selectionMode: RangePickerSelectionMode) {
            val adapter = binding.rvMonths.adapter as? RangePickerMonthAdapter
            adapter?.setSelectionMode(selectionMode)
        }
    }
