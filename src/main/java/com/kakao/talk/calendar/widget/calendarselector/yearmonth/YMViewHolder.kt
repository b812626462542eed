/*
 * Shows one YMPickerItem in a list row as a year, a month number or a prefixed leap-month label.
 * Taps on unselected rows are passed to the listener, and selected rows get no click handler.
 */
package com.kakao.talk.calendar.widget.calendarselector.yearmonth

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kakao.talk.getString
import com.prolificinteractive.materialcalendarview.R

class YMViewHolder(itemView: View, val listener: (position: Int, leap: Boolean) -> Unit): RecyclerView.ViewHolder(itemView) {
    private val yearView: TextView = itemView.findViewById(R.id.year)

    fun bind(item: YMPickerItem) {
        // Year cells show the year, lunar leap months get a string-resource prefix before the
        // number, and other cells show only the month.
        yearView.text = when {
            item.yearItem -> {
                item.year.toString()
            }
            item.lunar && item.leap -> {
                itemView.resources.getString(R.string.cal_text_for_leaf) + item.month
            }
            else -> {
                item.month.toString()
            }
        }
        yearView.getString(if (item.selected) R.string.desc_for_select else R.string.text_for_select)


        if (!item.selected) {
            itemView.setOnClickListener {
                // Year cells report their year and month cells their month, each with the item's
                // leap flag.
                listener(if (item.yearItem) item.year else item.month, item.leap)
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
