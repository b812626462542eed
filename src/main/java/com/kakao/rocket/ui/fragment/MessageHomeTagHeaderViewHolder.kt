/*
 * Binds the tag header row; tapping its more button passes Unit to the optional callback, and does
 * nothing when no callback is given.
 */
package com.kakao.rocket.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.MessageHomeRowItemTagHeaderBinding
import com.kakao.rocket.extension.onClick

class MessageHomeTagHeaderViewHolder(
    private val binding: MessageHomeRowItemTagHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(onClick: ((Unit) -> Unit)?) {
        binding.btnTagMore.onClick {
            onClick?.invoke(Unit)
        }
    }
}
