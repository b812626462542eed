/*
 * Shows one string in the textItem view of a StoreTextItemBinding row. newInstance inflates that
 * row with the parent's layout params and leaves attaching it to the RecyclerView.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.StoreTextItemBinding

class StoreTextItemViewHolder(val binding: StoreTextItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: String) {
        binding.textItem.text = item
    }

    companion object {

        fun newInstance(parent: ViewGroup): StoreTextItemViewHolder {

            val binding = StoreTextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return StoreTextItemViewHolder(
                binding
            )
        }
    }
}
