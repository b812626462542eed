/*
 * Binds a MessageButtonInfoEntity to a RecyclerView row: label and title text, a nested list of
 * description strings, the enabled state and an optional click action. Each row holder owns one
 * SimpleStringAdapter that shows the description lines. On every reuse, bind writes every one of
 * these properties again, and it clears the click listener when onClick is null.
 */
package com.kakao.rocket.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.databinding.MessageButtonInfoItemDescriptionItemBinding
import com.kakao.rocket.databinding.MessageButtonInfoItemLayoutBinding
import com.kakao.rocket.extension.enableOrDisable
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible

class MessageButtonInfoViewHolder constructor(private val binding: MessageButtonInfoItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per row holder and reused across binds, so submitList diffs each new
     * description list against the one shown before.
     */
    private val adapter = SimpleStringAdapter()

    fun bind(item: MessageButtonInfoEntity) {
        binding.label.text = item.label
        binding.title.text = item.title
        binding.typeDescription.adapter = adapter
        adapter.submitList(item.description)

        binding.label.enableOrDisable(item.enabled)
        binding.title.enableOrDisable(item.enabled)
        binding.typeDescription.enableOrDisable(item.enabled)

        // A null onClick takes the run branch below, so a row without an action loses both the
        // arrow and any listener.
        item.onClick?.let { clickListener ->
            binding.arrow.visible()
            binding.touchInterceptor.onClick {
                clickListener()
            }
        } ?: run {
            binding.arrow.gone()
            // Holders are recycled, so without this line a row with no onClick would still fire
            // the callback of the item it showed before.
            binding.touchInterceptor.setOnClickListener(null)
        }
    }

    class SimpleStringAdapter : ListAdapter<String, SimpleStringAdapter.SimpleStringViewHolder>(SimpleStringDiffUtil) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SimpleStringViewHolder(
            MessageButtonInfoItemDescriptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override fun onBindViewHolder(holder: SimpleStringViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        object SimpleStringDiffUtil : DiffUtil.ItemCallback<String>() {
            /**
             * A string is its own identity, so equal lines match. An edited line counts as one
             * removal plus one insertion, not as a change.
             */
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }

        class SimpleStringViewHolder(private val binding: MessageButtonInfoItemDescriptionItemBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(text: String) {
                binding.textContent.text = text
            }
        }
    }
}
