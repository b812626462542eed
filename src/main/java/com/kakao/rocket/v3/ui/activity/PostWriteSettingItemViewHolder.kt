/*
 * Binds one PostWriteSettingItem into a row with a title, a linked subtitle and a switch. Every
 * row receives the adapter's shared canClick gate. Its touch listener swallows the press when the
 * gate refuses, which stops rapid taps from toggling switches. The old check listener is removed
 * before isChecked is set, so rebinding a recycled row never reports a change that the user did
 * not make.
 */
package com.kakao.rocket.v3.ui.activity

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.databinding.LayoutPlusPostWriteSettingsSwitchBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingItem

class PostWriteSettingItemViewHolder(
    private val binding: LayoutPlusPostWriteSettingsSwitchBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    @SuppressLint("ClickableViewAccessibility")
    private fun setData(
        binding: LayoutPlusPostWriteSettingsSwitchBinding,
        postWriteSettingItem: PostWriteSettingItem,
        canClick: () -> Boolean
    ) {
        binding.title.text = postWriteSettingItem.title
        binding.subTitle.text = postWriteSettingItem.description

        // 서브타이틀 클릭이 가능하도록 설정
        binding.subTitle.movementMethod = LinkMovementMethod.getInstance()

        // With saving off, restored view state cannot override the switch, so its checked state
        // comes only from the bound item.
        binding.swPostSetting.setSaveEnabled(false)
        // A recycled row still holds the previous item's callback. Setting isChecked first would
        // send the new item's value to that old item.
        binding.swPostSetting.setOnCheckedChangeListener(null)

        binding.swPostSetting.isChecked = postWriteSettingItem.checked
        binding.swPostSetting.isEnabled = postWriteSettingItem.enabled

        // Returning true on ACTION_DOWN consumes the down event, so the switch never starts the
        // press that would toggle it. canClick is called only on the down event, and a true answer
        // also records the time of the tap.
        binding.swPostSetting.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                !canClick()
            } else {
                false
            }
        }

        // This listener is attached after isChecked is set, so only toggles made by the user reach
        // onCheckChanged.
        binding.swPostSetting.setOnCheckedChangeListener { _, checked ->
            postWriteSettingItem.onCheckChanged(checked)
        }

        binding.title.apply {
            // The icon goes on the right side only. A null titleIcon becomes 0, which means no
            // drawable.
            this.setCompoundDrawablesWithIntrinsicBounds(
                /*left=*/
                0,
                /*top=*/
                0,
                /*right=*/
                postWriteSettingItem.titleIcon ?: 0,
                /*bottom=*/
                0
            )
            // The title always gets a click handler. When titleClick is null, tapping the title
            // does nothing.
            onClick { postWriteSettingItem.titleClick?.invoke() }
        }
    }

    fun bind(item: PostWriteSettingItem, canClick: () -> Boolean) {
        setData(binding, item, canClick)
    }
}
