/*
 * Binds a DayOfWeekItem to an "all" checkbox and seven day checkboxes. One shared click listener
 * turns the tapped view into a mask and flips those bits in the item. It then redraws every box
 * from the flags and reports the click. The boxes always show the item's flags, not the state each
 * view toggled to on its own. onBind must run first to store the item.
 */
package com.kakao.rocket.ui.settings.chat.vh

import android.view.View
import android.widget.CheckBox
import com.kakao.rocket.R
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.databinding.SettingDayOfWeekItemBinding
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.chat.item.DayOfWeekItem
import com.kakao.rocket.ui.settings.common.items.SettingItem
import com.kakao.rocket.widget.SquareCheckBox

class DayOfWeekVH<T : DayOfWeekItem>(private val binding: SettingDayOfWeekItemBinding) : BaseSettingVH<SettingItem>(binding.getRoot()) {
    /**
     * Stays null until the first onBind, and the listener ignores clicks until then.
     */
    private var item: T? = null

    private val dayOfWeekClickListener = View.OnClickListener { view ->
        item?.let {
            // Any view id not listed here falls back to the mon mask.
            val dayOfWeekMask = when (view.id) {
                R.id.all -> PfProfileConsult.DayOfWeekMask.all
                R.id.mon -> PfProfileConsult.DayOfWeekMask.mon
                R.id.the -> PfProfileConsult.DayOfWeekMask.the
                R.id.wed -> PfProfileConsult.DayOfWeekMask.wed
                R.id.thu -> PfProfileConsult.DayOfWeekMask.thu
                R.id.fri -> PfProfileConsult.DayOfWeekMask.fri
                R.id.sat -> PfProfileConsult.DayOfWeekMask.sat
                R.id.sun -> PfProfileConsult.DayOfWeekMask.sun
                else -> PfProfileConsult.DayOfWeekMask.mon
            }

            // If all bits of the mask are present they are cleared. Otherwise the missing bits are
            // set, so a partial match becomes a full one.
            if (it.hasDayByMask(dayOfWeekMask)) {
                it.dayOfWeekFlags = it.dayOfWeekFlags and dayOfWeekMask.mask.inv()
            } else {
                it.dayOfWeekFlags = it.dayOfWeekFlags or dayOfWeekMask.mask
            }
            // The flags are updated and redrawn before the click event is sent, so listeners see
            // the new value.
            refreshCheckBox(it)

            sendClickEvent(it)
        }
    }

    /**
     * Keep this order in step with DayOfWeekMask.values() from index 1, because refreshCheckBox
     * reads the masks by position.
     */
    private val daysOfWeek: List<CheckBox> = listOf(binding.mon, binding.the, binding.wed, binding.thu, binding.fri, binding.sat, binding.sun)

    init {
        binding.all.setOnClickListener(dayOfWeekClickListener)
        for (checkBox in daysOfWeek) {
            (checkBox as SquareCheckBox).setOnClickListener(dayOfWeekClickListener)
        }
    }

    override fun onBind(item: SettingItem) {
        (item as DayOfWeekItem).let {
            // This is an unchecked cast to T. A wrong subtype would fail later, not here.
            this.item = it as T
            binding.title.text = it.title
            refreshCheckBox(it)
        }
    }

    private fun refreshCheckBox(item: T) {
        // When the full "all" mask is set, every day box is checked whatever the single day bits
        // hold.
        if (item.hasDayByMask(PfProfileConsult.DayOfWeekMask.all)) {
            binding.all.isChecked = true
            daysOfWeek.forEach {
                it.isChecked = true
            }
        } else {
            binding.all.isChecked = false
            // Mask values start with "all", so the weekdays are offset by one
            (0 until daysOfWeek.size).forEach {
                // For example, index 6 (the sun box) reads values()[7], so the enum needs at least
                // eight constants.
                daysOfWeek[it].isChecked = item.hasDayByMask(PfProfileConsult.DayOfWeekMask.values()[it + 1])
            }
        }
    }
}
