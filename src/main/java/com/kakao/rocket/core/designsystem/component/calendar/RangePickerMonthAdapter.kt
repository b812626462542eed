/*
 * Drives a RecyclerView of month pages for a range date picker and owns the selection state that
 * every page draws from. Each page is bound by RangePickerMonthViewHolder with the current start
 * and end dates, and a day tap comes back through updateDateSelection. That method updates the
 * dates according to the selection mode, invokes the listener and asks RecyclerView to rebind only
 * the month pages that the old and new selection touch. setDate does the same for selections made
 * from outside, while setDateRange rebinds every page.
 */
package com.kakao.rocket.core.designsystem.component.calendar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.core.designsystem.databinding.ItemRangePickerCalendarMonthBinding
import java.time.LocalDate
import java.time.YearMonth

class RangePickerMonthAdapter(
    private val months: List<YearMonth>,
    private var orientation: RangePickerOrientation = RangePickerOrientation.Vertical
) : RecyclerView.Adapter<RangePickerMonthViewHolder>() {

    /**
     * Shared selection state read by every bind; a null endDate with a non-null startDate means a
     * range has been started but not finished.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    /**
     * Passed unchanged to each page until setDateRange replaces it.
     */
    private var rangeDateConfig: RangeDateConfig = RangeDateConfig.MonthFromNow(13)
    private var onDateSelected: ((startDate: LocalDate?, endDate: LocalDate?) -> Unit)? = null
    private var selectionMode: RangePickerSelectionMode = RangePickerSelectionMode.Range

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RangePickerMonthViewHolder {
        val binding = ItemRangePickerCalendarMonthBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return RangePickerMonthViewHolder(binding)
    }

    /**
     * The click lambda captures this page's position so later position arithmetic can be relative
     * to it; the left arrow is disabled on the first page and the right arrow on the last.
     */
    override fun onBindViewHolder(holder: RangePickerMonthViewHolder, position: Int) {
        holder.bind(
            month = months[position],
            startDate = startDate,
            endDate = endDate,
            onDateClick = { date -> updateDateSelection(date, position) },
            orientation = orientation,
            onLeftArrowEnabled = { position != 0 },
            onRightArrowEnabled = { position < months.size - 1 },
            rangeDateConfig = rangeDateConfig,
        )
    }

    override fun getItemCount(): Int = months.size

    /**
     * Returns -1 for a null date, and also when the date's month is not in months, because indexOf
     * gives -1.
     */
    fun getPositionForDate(date: LocalDate?): Int {
        return if (date == null) {
            -1
        } else {
            months.indexOf(YearMonth.from(date))
        }
    }

    /**
     * Remembers the old dates before overwriting so that pages showing either the old or the new
     * selection get rebound, then reports the new pair to the listener.
     */
    fun setDate(newStartDate: LocalDate?, newEndDate: LocalDate?) {
        val oldStartDate = this.startDate
        val oldEndDate = this.endDate
        this.startDate = newStartDate
        this.endDate = newEndDate
        notifyItemChanged(oldStartDate, oldEndDate, newStartDate, newEndDate)
        onDateSelected?.invoke(newStartDate, newEndDate)
    }

    /**
     * Every day cell may depend on the config, so the whole list is rebound rather than single
     * items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDateRange(newRangeDateConfig: RangeDateConfig) {
        this.rangeDateConfig = newRangeDateConfig
        notifyDataSetChanged()
    }

    fun setOnDateSelectedListener(onDateSelectedListener: (startDate: LocalDate?, endDate: LocalDate?) -> Unit) {
        this.onDateSelected = onDateSelectedListener
    }

    /**
     * Only stored; visible pages keep their arrows until they are next bound.
     */
    fun setOrientation(newOrientation: RangePickerOrientation) {
        this.orientation = newOrientation
    }

    /**
     * Read at tap time, so it applies to the very next click without a rebind.
     */
    fun setSelectionMode(newSelectionMode: RangePickerSelectionMode) {
        this.selectionMode = newSelectionMode
    }

    private fun updateDateSelection(selectedDate: LocalDate, position: Int) {
        val oldStartDate = startDate
        val oldEndDate = endDate
        // In single mode only startDate changes. The old start's page index is the month
        // difference from the tapped date added to the tapped page's position; for example, old
        // start 2024-01-20, tapped 2024-03-05 on position 2 gives 0 * 12 + 1 - 3 + 2 = 0.
        if (selectionMode.isSingleSelection()) {
            startDate = selectedDate
            onDateSelected?.invoke(startDate, null)
            oldStartDate?.run {
                notifyItemChanged((year - selectedDate.year) * 12 + monthValue - selectedDate.monthValue + position)
            }
            notifyItemChanged(position)
        } else if (startDate?.isEqual(selectedDate) == true && endDate == null) {
            // Tapping the lone start date again clears the whole selection.
            startDate = null
            endDate = null
            onDateSelected?.invoke(null, null)

            oldStartDate?.run {
                oldEndDate?.let { oldEnd ->
                    for (index in monthValue..oldEnd.monthValue) {
                        notifyItemChanged(index - selectedDate.monthValue + position)
                    }
                } ?: run {
                    notifyItemChanged(monthValue - selectedDate.monthValue + position)
                }
            }
            notifyItemChanged(position)
        } else {
            // A second tap completes the range, and the two ends are swapped when needed so start
            // is never after end; for example, start 2024-05-10 then tap 2024-05-03 gives 05-03 to
            // 05-10.
            if (startDate != null && endDate == null) {
                endDate = selectedDate
                if (startDate?.isAfter(selectedDate) == true) {
                    val temp = startDate
                    startDate = endDate
                    endDate = temp
                }
            } else {
                // With nothing selected or a finished range, the tap begins a new range.
                startDate = selectedDate
                endDate = null
            }

            onDateSelected?.invoke(startDate, endDate)
            notifyItemChanged(oldStartDate, oldEndDate, startDate, endDate)
        }
    }

    /**
     * Rebinds every page from the earliest to the latest of the four dates. monthsUntil yields
     * month numbers counted from the current year, and subtracting the first month's monthValue
     * turns them into positions; for example, in 2024 with months starting at 2024-03, a span from
     * 2024-03-10 to 2024-05-02 gives 3, 4, 5 and then positions 0, 1, 2.
     */
    private fun notifyItemChanged(
        originStartDate: LocalDate?,
        originEndDate: LocalDate?,
        newStartDate: LocalDate?,
        newEndDate: LocalDate?,
    ) {
        ((originStartDate earlierOrNonNull newStartDate) monthsUntil (originEndDate laterOrNonNull originStartDate laterOrNonNull newStartDate laterOrNonNull newEndDate)).map {
            monthValue -> monthValue - this.months.first().monthValue
        }.forEach { position ->
            notifyItemChanged(position)
        }
    }

    /**
     * Picks the later of two dates, ignoring a null side; on a tie it returns the receiver.
     */
    private infix fun LocalDate?.laterOrNonNull(other: LocalDate?): LocalDate? {
        return when {
            this == null -> {
                other
            }

            other == null -> {
                this
            }

            this.isAfter(other) || this.isEqual(other) -> {
                this
            }

            else -> {
                other
            }
        }
    }

    /**
     * Picks the earlier of two dates, ignoring a null side.
     */
    private infix fun LocalDate?.earlierOrNonNull(other: LocalDate?): LocalDate? {
        return when {
            this == null -> {
                other
            }

            other == null -> {
                this
            }

            this.isBefore(other) -> {
                this
            }

            else -> {
                other
            }
        }
    }

    /**
     * When only one side is present, its bare monthValue is returned without the year term.
     * Otherwise it walks month by month from the first day of the start month while still on or
     * before the end, adding monthValue plus twelve times the year's distance from the current
     * year.
     */
    private infix fun LocalDate?.monthsUntil(other: LocalDate?): List<Int> {
        return when {
            this == null && other == null -> emptyList()
            this != null && other == null -> listOf(this.monthValue)
            this == null && other != null -> listOf(other.monthValue)
            else -> {
                val start = requireNotNull(this)
                val end = requireNotNull(other)
                val result = mutableListOf<Int>()
                val offset = LocalDate.now().year
                var current = start.withDayOfMonth(1)
                while (!current.isAfter(end)) {
                    val month = current.monthValue + (current.year - offset) * 12
                    result.add(month)
                    current = current.plusMonths(1)
                }
                result
            }
        }
    }
}
