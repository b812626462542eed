/*
 * Tells DiffUtil how to match and compare YMPickerItem entries for the year and month lists. Two
 * year items are matched by year, and any other pair by month and leap flag. Content equality
 * compares six fields, including selected, so a selection change counts as changed content.
 */
package com.kakao.talk.calendar.widget.calendarselector.yearmonth

import androidx.recyclerview.widget.DiffUtil

class YMDiffCallback: DiffUtil.ItemCallback<YMPickerItem>() {
    override fun areContentsTheSame(
        oldItem: YMPickerItem,
        newItem: YMPickerItem
    ): Boolean {
        return oldItem.year == newItem.year
            && oldItem.month == newItem.month
            && oldItem.yearItem == newItem.yearItem
            && oldItem.selected == newItem.selected
            && oldItem.lunar == newItem.lunar
            && oldItem.leap == newItem.leap
    }

    override fun areItemsTheSame(
        oldItem: YMPickerItem,
        newItem: YMPickerItem
    ): Boolean {
        // Example: a regular month 4 and a leap month 4 are different items, while two year items
        // for the same year are the same item.
        if (oldItem.yearItem == newItem.yearItem && oldItem.yearItem) {
            return oldItem.year == newItem.year
        } else {
            return oldItem.month == newItem.month
                && oldItem.leap == newItem.leap
        }
    }
}
