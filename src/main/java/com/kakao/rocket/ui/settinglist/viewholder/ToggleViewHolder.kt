/*
 * Binds a titled switch and passes only user taps on to the item's callbacks. A touch ending in
 * ACTION_UP sets a flag and runs the click action, and the next checked change consumes the flag
 * and runs the change callback, so state set in bind stays silent.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.CompoundButton
import com.kakao.rocket.databinding.SettingToggleItemBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem

@SuppressLint("ClickableViewAccessibility")
class ToggleViewHolder(
    private val binding: SettingToggleItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.Toggle>(binding) {

    init {
        binding.swToggle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isClickedSearchable = true
                onClickAction()
            }
            // Returning false leaves the touch to the switch, which still toggles itself.
            false
        }
        binding.swToggle.setOnCheckedChangeListener { view: CompoundButton, isChecked: Boolean ->
            if (isClickedSearchable) {
                isClickedSearchable = false
                onChangeAction(view, isChecked)
            }
        }
    }

    private var isClickedSearchable = false
    private var onClickAction: () -> Unit = {}
    private var onChangeAction: (view: CompoundButton, isChecked: Boolean) -> Unit = { _, _ -> }

    override fun bind(item: BaseSettingListItem.Toggle) {
        binding.tvTitle.setText(item.title)
        // Cleared before isChecked is set so restoring state does not fire the previous item's
        // change callback.
        isClickedSearchable = false
        binding.swToggle.isChecked = item.isChecked
        onClickAction = item.onClickAction
        onChangeAction = item.onChangeListener
    }
}
