/*
 * Renders one month page: a year-month header, Korean short weekday labels and a 42-cell day grid
 * that is rebuilt on every bind. The arrows are shown and wired only for the horizontal
 * orientation, and the adapter supplies the lambdas that decide whether each arrow is enabled.
 * Each day cell is inflated fresh and styled by RangePickerDayBinder from the selection and range
 * config, and taps go back to the adapter through onDateClick.
 */
package com.kakao.rocket.core.designsystem.component.calendar

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.core.designsystem.R
import com.kakao.rocket.core.designsystem.databinding.ItemRangePickerCalendarDayBinding
import com.kakao.rocket.core.designsystem.databinding.ItemRangePickerCalendarMonthBinding
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.THURSDAY
import java.time.DayOfWeek.TUESDAY
import java.time.DayOfWeek.WEDNESDAY
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

class RangePickerMonthViewHolder(
    private val binding: ItemRangePickerCalendarMonthBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Ordered Sunday first to match the grid, whose rows start on Sunday.
     */
    private val daysOfWeek =
        listOf(SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY).map { dayOfWeek ->
            dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.KOREAN)
        }
    /**
     * Six weeks of seven days, 42 cells, which is enough for any month's layout.
     */
    private val maximumDays = 6 * daysOfWeek.size
    /**
     * One binder is shared by all cells of this holder.
     */
    private val dayBinder = RangePickerDayBinder(context = binding.root.context)

    fun bind(
        month: YearMonth,
        startDate: LocalDate?,
        endDate: LocalDate?,
        onDateClick: (LocalDate) -> Unit,
        orientation: RangePickerOrientation,
        onLeftArrowEnabled: () -> Boolean,
        onRightArrowEnabled: () -> Boolean,
        rangeDateConfig: RangeDateConfig,
    ) {
        val shouldShowArrow = orientation.isHorizontal()

        binding.ivLeft.isVisible = shouldShowArrow
        binding.ivRight.isVisible = shouldShowArrow

        when (orientation) {
            is RangePickerOrientation.Horizontal -> {
                binding.ivLeft.setOnClickListener {
                    orientation.onLeftClick()
                }

                binding.ivRight.setOnClickListener {
                    orientation.onRightClick()
                }
            }

            else -> {
                binding.ivLeft.setOnClickListener(null)
                binding.ivRight.setOnClickListener(null)
            }
        }

        binding.ivLeft.isEnabled = onLeftArrowEnabled()
        binding.ivRight.isEnabled = onRightArrowEnabled()

        binding.tvMonth.text = binding.root.context.getString(
            R.string.calendar_year_month_format, month.year, month.monthValue
        )

        // Labels are assigned by child index, so layWeek's TextView children are expected in
        // Sunday-first order; any child that is not a TextView is skipped.
        for (childIndex in 0 until binding.layWeek.childCount) {
            (binding.layWeek.getChildAt(childIndex) as? TextView)?.apply {
                text = daysOfWeek[childIndex]
            }
        }

        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so the offset is the number of
        // blank cells before day 1 in a Sunday-first row; a month starting on Wednesday gets 3
        // blanks, and one starting on Sunday gets 0.
        val firstDayOfWeek = month.atDay(1).dayOfWeek.value
        val offset = if (firstDayOfWeek != 7) firstDayOfWeek else 0

        // Leading blanks, the days of the month, then trailing blanks up to a full grid
        val totalDayItems = mutableListOf<LocalDate?>().apply {
            repeat(offset) {
                add(null)
            }
            addAll((1..month.lengthOfMonth()).map { dayOfMonth ->
                month.atDay(dayOfMonth)
            })
            // Pads the list to 42 cells; for example, a 31-day month starting on Saturday has 6 +
            // 31 = 37 cells and gets 5 trailing blanks.
            repeat(maximumDays - size) {
                add(null)
            }
        }

        // The grid is cleared first because a recycled holder may still hold another month's
        // cells.
        binding.glDays.removeAllViews()
        totalDayItems.forEach { date ->
            val calendarDayBinding = createCalendarDayBinding(
                date = date,
                startDate = startDate,
                endDate = endDate,
                onDateClick = onDateClick,
                rangeDateConfig = rangeDateConfig,
            )

            binding.glDays.addView(
                calendarDayBinding.root,
                GridLayout.LayoutParams().apply {
                    // Zero width with column weight 1 splits each row evenly across the seven
                    // columns.
                    width = 0
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    // An 8dp gap converted to pixels with the system display density.
                    topMargin = (8 * Resources.getSystem().displayMetrics.density).roundToInt()
                },
            )
        }
    }

    private fun createCalendarDayBinding(
        date: LocalDate?,
        startDate: LocalDate?,
        endDate: LocalDate?,
        onDateClick: (LocalDate) -> Unit,
        rangeDateConfig: RangeDateConfig,
    ): ItemRangePickerCalendarDayBinding {
        // glDays is passed only for layout parameters and the view is not attached here; bind adds
        // it to the grid.
        val binding = ItemRangePickerCalendarDayBinding.inflate(
            LayoutInflater.from(binding.root.context),
            binding.glDays,
            false
        )
        dayBinder.bind(
            binding = binding,
            date = date,
            startDate = startDate,
            endDate = endDate,
            onDateClick = onDateClick,
            rangeDateConfig = rangeDateConfig,
        )

        return binding
    }
}
