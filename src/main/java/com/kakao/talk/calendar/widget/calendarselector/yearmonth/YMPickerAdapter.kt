/*
 * Backs both picker lists. submitSelectedYear builds one item per year in a fixed range.
 * submitSelectedMonth builds twelve month items, plus a lunar leap month when the year has one.
 * Selected items get their own view type and layout. After the diff is committed, the adapter can
 * scroll the attached RecyclerView so the selected position sits autoScrollOffset pixels from the
 * start. This needs onAttachedToRecyclerView to have run first.
 */
package com.kakao.talk.calendar.widget.calendarselector.yearmonth

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kakao.talk.calendar.util.LunarCal
import com.prolificinteractive.materialcalendarview.R

class YMPickerAdapter(private val clickAction: (value: Int, mode: Boolean) -> Unit): ListAdapter<YMPickerItem, YMViewHolder>(
    YMDiffCallback()
) {
    companion object {
        private const val VIEW_TYPE_NORMAL = 0
        private const val VIEW_TYPE_SELECT = 1
    }

    /**
     * Set only in onAttachedToRecyclerView; a scrolling submit that completes before attachment
     * would read it uninitialized.
     */
    private lateinit var recyclerView: RecyclerView
    private val lunarCal = LunarCal
    /**
     * Pixel offset from the list start used when scrolling to the selected item.
     */
    var autoScrollOffset = 0

    override fun onBindViewHolder(holder: YMViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YMViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_SELECT -> R.layout.dialog_calendar_select_item
            else -> R.layout.dialog_calendar_normal_item
        }
        val view = LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )
        return YMViewHolder(view, clickAction)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Selected items get a separate view type, so they are inflated from the select layout.
        if (item.selected) return VIEW_TYPE_SELECT
        return VIEW_TYPE_NORMAL
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun submitSelectedMonth(
        year: Int,
        selectedMonth: Int,
        lunar: Boolean,
        leapSelected: Boolean = false,
        withScroll: Boolean = false
    ) {
        // A value of -1 means there is no leap month; solar lists never look one up.
        val leapMonth = if (lunar) lunarCal.leapMonthInYear(year) else -1
        val hasLeap = lunar && leapMonth != -1
        // A lunar leap month is inserted right after its regular month, shifting later positions by one.
        val offset = if (hasLeap && (leapSelected || selectedMonth > leapMonth)) 1 else 0
        val selectedPosition = selectedMonth - 1 + offset

        val list = (1..12).map {
            YMPickerItem(
                year = year,
                month = it,
                yearItem = false,
                selected = !leapSelected && it == selectedMonth,
                lunar = lunar
            )
        }.let {
            if (hasLeap) {
                it.toMutableList().apply {
                    // Inserting at index leapMonth places the leap item right after the regular
                    // month with the same number, which sits at index leapMonth - 1.
                    add(leapMonth, YMPickerItem(
                        year = year,
                        month = leapMonth,
                        yearItem = false,
                        selected = leapSelected,
                        lunar = lunar,
                        leap = true
                    ))
                }.toList()
            } else {
                it
            }
        }

        // Scrolling runs in the commit callback, so it targets positions in the updated list.
        submitList(list) {
            if (withScroll) {
                (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(selectedPosition, autoScrollOffset)
            }
        }
    }

    fun submitSelectedYear(selectedYear: Int, lunar: Boolean, withScroll: Boolean = false) {
        val startYear = if (lunar) 1899 else 1900
        val endYear = 2050
        // Example: solar 2024 gives position 124 and lunar 2024 gives 125; a year outside the
        // range leaves no item selected.
        val selectedPosition = selectedYear - startYear

        val list = (startYear..endYear).map {
            YMPickerItem(
                year = it,
                month = -1,
                yearItem = true,
                selected = it == selectedYear
            )
        }

        submitList(list) {
            if (withScroll) {
                (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(selectedPosition, autoScrollOffset)
            }
        }
    }
}
