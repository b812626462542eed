/*
 * A settings-list row with a switch. Subclasses override the open properties to supply checked,
 * enabled, new and accessibility state, and the open callbacks to react to input. The nested
 * ViewHolder reads those values in bind and wires the click, long-click and touch handling. Taps
 * on the row, not on the switch, toggle it, and the click callback runs after a fixed delay.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.kakao.rocket.databinding.ItemSettingNormalBinding
import com.kakao.rocket.util.setOnGentleClickListener

open class SwitchSettingItem @JvmOverloads constructor(
    val title: String,
    val description: String? = null,
    var enableDivider: Boolean = true,
    val autoToggle: Boolean = true,
    val descriptionButtonText: String? = null
) : BaseSettingItem() {

    /**
     * Read only during bind; toggling the switch never writes back here, so a subclass must report
     * its own current state when the row is rebound.
     */
    open val isChecked: Boolean
        get() = false

    open val isEnabled: Boolean
        get() = true

    open val isNew: Boolean
        get() = false

    open val itemA11y: CharSequence?
        get() = null

    open fun onClick(context: Context) {}

    open fun onLongClick() {}

    open fun onClickDescriptionButton() {}

    class ViewHolder(
        private val binding: ItemSettingNormalBinding
    ) : BaseSettingItem.ViewHolder<SwitchSettingItem>(binding.root) {
        init {
            binding.switchButton.visibility = View.VISIBLE
        }

        override fun bind(
            item: SwitchSettingItem
        ) {
            enableDivider = item.enableDivider

            val isEnabled = item.isEnabled

            with(binding) {
                root.isEnabled = isEnabled
                contentContainer.isEnabled = isEnabled
                description.isEnabled = isEnabled
                switchButton.isEnabled = isEnabled
            }

            with(binding.optionalContainer) {
                visibility = View.VISIBLE
            }

            with(binding.title) {
                text = item.title
                contentDescription = item.title
            }

            with(binding.description) {
                text = item.description
                contentDescription = item.description
                visibility =
                    if (item.description.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                // Only the description dims (to 0.4) when disabled; the title's alpha is left
                // unchanged.
                alpha = if (isEnabled) 1.0f else 0.4f
            }

            binding.switchButton.isChecked =
                item.isChecked
            // Making the switch non-clickable leaves the row's click listener as the only path
            // that toggles it.
            binding.switchButton.isClickable = false
            binding.switchButton.setOnCheckedChangeListener { _, _ ->
                updateContentDescription(itemView.contentDescription.toString())
            }

            itemView.setOnGentleClickListener {
                // With autoToggle false the switch stays as bound, so onClick must change the
                // state and trigger a rebind for it to move.
                if (item.autoToggle) {
                    binding.switchButton.toggle()
                }

                // Posted on the clicked view, so onClick runs 250 ms after the switch has already
                // flipped.
                it.postDelayed({ item.onClick(it.context) }, 250L)
            }

            itemView.setOnLongClickListener {
                item.onLongClick()
                // Returning true consumes the long press, so no click follows it.
                true
            }

            // Swallow drag gestures on the switch so only taps on the row toggle it
            binding.switchButton.setOnTouchListener { _, event ->
                event.actionMasked == MotionEvent.ACTION_MOVE
            }

            // A non-null itemA11y replaces the composed text, which otherwise reads like "Wi-Fi,
            // Off" for title "Wi-Fi" and description "Off". Only that composed branch hides the
            // switch and optional container from accessibility, so with itemA11y they keep
            // whatever setting a reused holder had before.
            val itemA11y = item.itemA11y
            if (itemA11y != null) {
                updateContentDescription(itemA11y.toString())
            } else {
                updateContentDescription(
                    if (binding.description.text.isNotBlank()) {
                        "${binding.title.text}, ${binding.description.text}"
                    } else {
                        "${binding.title.text}"
                    }
                )

                binding.optionalContainer.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.switchButton.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }

        private fun updateContentDescription(
            contentDescription: String
        ) {
            itemView.contentDescription = contentDescription
        }
    }
}
