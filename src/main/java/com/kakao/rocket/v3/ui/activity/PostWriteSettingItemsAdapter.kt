/*
 * Shows the settings rows through a ListAdapter. Rows are matched by their type and rebound only
 * when their visible fields change. All rows share one debounce timestamp through canClick, which
 * is handed to every holder as a bound reference, so a tap on any row blocks taps on the others
 * for a short window.
 */
package com.kakao.rocket.v3.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.kakao.rocket.databinding.LayoutPlusPostWriteSettingsSwitchBinding
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingItem

class PostWriteSettingItemsAdapter : ListAdapter<PostWriteSettingItem, PostWriteSettingItemViewHolder>(
    PostWriteSettingItemDiffUtil
) {
    /**
     * Starts at 0, so the first tap always passes because now minus 0 is far above the window.
     */
    private var lastClickTime: Long = 0L
    private val CLICK_DEBOUNCE_MS = 300L

    override fun onBindViewHolder(holder: PostWriteSettingItemViewHolder, position: Int) {
        val item = getItem(position)
        // The bound method reference makes every holder read and update this adapter's single
        // lastClickTime.
        holder.bind(item, this::canClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostWriteSettingItemViewHolder {
        val binding = LayoutPlusPostWriteSettingsSwitchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PostWriteSettingItemViewHolder(binding)
    }

    /**
     * Example: a tap is accepted at 1000 ms. A tap at 1200 gives 200 < 300, so it is refused and
     * the stored 1000 stays. A tap at 1300 gives 300, which is not < 300, so it passes and 1300 is
     * stored. Refused taps do not extend the window.
     */
    fun canClick(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastClickTime < CLICK_DEBOUNCE_MS) {
            false
        } else {
            lastClickTime = now
            true
        }
    }

    object PostWriteSettingItemDiffUtil : DiffUtil.ItemCallback<PostWriteSettingItem>() {

        override fun areItemsTheSame(
            oldItem: PostWriteSettingItem,
            newItem: PostWriteSettingItem
        ): Boolean {
            // A row's identity is its type, so each type should appear at most once in a submitted
            // list.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(
            oldItem: PostWriteSettingItem,
            newItem: PostWriteSettingItem
        ): Boolean {
            // The description is compared as plain text, so span-only differences are ignored. The
            // onCheckChanged and titleClick lambdas are not compared, so new callbacks alone do
            // not trigger a rebind.
            return oldItem.title == newItem.title &&
                    oldItem.titleIcon == newItem.titleIcon &&
                    oldItem.description.toString() == newItem.description.toString() &&
                    oldItem.checked == newItem.checked &&
                    oldItem.enabled == newItem.enabled &&
                    oldItem.tooltipMessage == newItem.tooltipMessage
        }
    }
}
