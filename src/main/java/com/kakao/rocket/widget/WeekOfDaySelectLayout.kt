/*
 * Row with one checkbox per WeekOfDay, each given equal width and built in init.
 * setSelectedWeekOfDays sets which boxes are checked and attaches listeners that pass each toggle
 * to the shared view model.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import com.kakao.rocket.chat.WeekOfDay
import com.kakao.rocket.databinding.WeekOfDayItemBinding
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel

class WeekOfDaySelectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){

    /**
     * Pairs a day with the checkbox that displays it, so a check state can be set and reported per
     * day.
     */
    class Status(val weekOfDay: WeekOfDay, var checkBox: CheckBox)

    private val weekOfDayStatusList = mutableListOf<Status>()

    private val VM: ChatOperationTimeSettingViewModel by ViewModelDelegate()

    init {
        WeekOfDay.values().forEach {weekOfDay ->
            WeekOfDayItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                false).run {
                tvWeekOfDay.text = weekOfDay.shorten(context)
                // A width of 0 with weight 1 gives each day an equal share of the row's width.
                addView(root, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                })
                weekOfDayStatusList.add(Status(weekOfDay, tvWeekOfDay))
            }
        }

    }

    fun setSelectedWeekOfDays(list : List<WeekOfDay>){
        weekOfDayStatusList.forEach {status->
            val weekOfDay = list.find { it == status.weekOfDay }
            // A day is checked only if it appears in list, so an empty list clears every box and
            // duplicates make no difference.
            status.checkBox.isChecked = weekOfDay != null

            status.checkBox.setOnCheckedChangeListener {  _, isChecked ->
                VM.changedWeekOfDay(status.weekOfDay, isChecked)
            }
        }
    }
}
