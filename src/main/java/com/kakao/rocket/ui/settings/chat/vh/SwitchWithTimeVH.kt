/*
 * Extends the two-text switch row with a start and end time that are shown only while the switch
 * is off. Each time is formatted as a 12-hour clock with an am/pm marker. Tapping a time posts an
 * OpenTimePickerEvent on the default EventBus for a subscriber to handle. Turning the switch
 * updates the item, toggles the time group and sends the checked-change event.
 */
package com.kakao.rocket.ui.settings.chat.vh

import android.view.View
import com.kakao.rocket.databinding.SettingSwitchWithTimeItemBinding
import com.kakao.rocket.ui.settings.chat.item.SwitchWithTimeItem
import com.kakao.rocket.ui.settings.common.vh.TwoTextSwitchVH
import org.apache.commons.lang3.time.DateFormatUtils
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class SwitchWithTimeVH<T : SwitchWithTimeItem>(private val binding: SettingSwitchWithTimeItemBinding) : TwoTextSwitchVH<T>(binding.includeTwoTextSwitchItem, binding.root) {

    override fun onBind(item: T) {
        super.onBind(item)

        // The times are shown only when unchecked, because a checked item uses the fixed default
        // range.
        binding.timeGroup.visibility = if (item.isChecked) View.GONE else View.VISIBLE

        // The pattern gives a marker and then a 12-hour time. For example, [18, 0] shows as "PM
        // 06:00" in an English locale.
        binding.startTime.text = DateFormatUtils.format(convertHMToMillisec(item.startAt[0], item.startAt[1]), "aa hh:mm")
        binding.endTime.text = DateFormatUtils.format(convertHMToMillisec(item.endAt[0], item.endAt[1]), "aa hh:mm")
        // The lambdas capture this bind's item. They are set again on each bind, so a recycled
        // holder posts the current item's values.
        binding.startTime.setOnClickListener { EventBus.getDefault().post(OpenTimePickerEvent(true, item.startAt[0], item.startAt[1])) }
        binding.endTime.setOnClickListener { EventBus.getDefault().post(OpenTimePickerEvent(false, item.endAt[0], item.endAt[1])) }

        // This listener replaces the one set in the parent's bind. It updates the item before it
        // toggles visibility and reports the change.
        binding.includeTwoTextSwitchItem.switchBtn.setOnCheckedChangeListener { _, isChecked ->
            item.setChecked(isChecked)
            binding.timeGroup.visibility = if (item.isChecked) View.GONE else View.VISIBLE

            sendCheckedChangeEvent(item, isChecked)
        }
    }

    /**
     * Only the hour and minute are set. The date, seconds and milliseconds come from the current
     * moment, which does not matter because only the time of day is formatted.
     */
    private fun convertHMToMillisec(hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        return calendar.timeInMillis
    }

    /**
     * isStart tells the subscriber whether the start or the end time was tapped.
     */
    class OpenTimePickerEvent(var isStart: Boolean, var hour: Int, var minute: Int)
}
