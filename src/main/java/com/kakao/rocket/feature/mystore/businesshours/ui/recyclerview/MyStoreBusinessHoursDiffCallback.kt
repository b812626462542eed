/*
 * Tells DiffUtil how to compare rows of the business-hours list. Rows count as the same item when
 * their type ordinals match, and as unchanged when they are equal. getChangePayload names the
 * section that changed so the row can be rebound in part; for Daily rows, a closedToday change
 * gets its own DailyEarlyClosing payload.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours

internal class MyStoreBusinessHoursDiffCallback :
    DiffUtil.ItemCallback<MyStoreBusinessHours>() {

    override fun areItemsTheSame(oldItem: MyStoreBusinessHours, newItem: MyStoreBusinessHours): Boolean {
        // Identity rests only on type, so two rows of the same type are always treated as the same
        // item.
        return oldItem.type.ordinal == newItem.type.ordinal
    }

    override fun areContentsTheSame(oldItem: MyStoreBusinessHours, newItem: MyStoreBusinessHours): Boolean {
        return oldItem == newItem
    }

    /**
     * Always returns a list, which may be empty; when old and new are different subclasses, no
     * branch matches and the list stays empty.
     */
    override fun getChangePayload(oldItem: MyStoreBusinessHours, newItem: MyStoreBusinessHours): Any? {
        val payload = mutableListOf<Any>()

        if (oldItem is MyStoreBusinessHours.Settings && newItem is MyStoreBusinessHours.Settings) {
            if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.Settings
            }
        } else if (oldItem is MyStoreBusinessHours.Daily && newItem is MyStoreBusinessHours.Daily) {
            // closedToday is checked first, so when it changes together with other fields, only
            // DailyEarlyClosing is added and the Daily payload is not.
            if (oldItem.openHour.closedToday != newItem.openHour.closedToday) {
                payload += MyStoreBusinessHoursPayload.DailyEarlyClosing
            } else if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.Daily
            }
        } else if (oldItem is MyStoreBusinessHours.PublicHoliday && newItem is MyStoreBusinessHours.PublicHoliday) {
            if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.PublicHoliday
            }
        } else if (oldItem is MyStoreBusinessHours.PublicHolidayOffday && newItem is MyStoreBusinessHours.PublicHolidayOffday) {
            if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.PublicHolidayOffday
            }
        } else if (oldItem is MyStoreBusinessHours.Temporary && newItem is MyStoreBusinessHours.Temporary) {
            if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.Temporary
            }
        } else if (oldItem is MyStoreBusinessHours.SpecificHoliday && newItem is MyStoreBusinessHours.SpecificHoliday) {
            if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.SpecificHoliday
            }
        } else if (oldItem is MyStoreBusinessHours.ExtraInfo && newItem is MyStoreBusinessHours.ExtraInfo) {
            if (oldItem != newItem) {
                payload += MyStoreBusinessHoursPayload.ExtraInfo
            }
        }

        return payload
    }
}
