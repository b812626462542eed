/*
 * Holds one image cell. newInstance inflates StoreImageGridItemBinding under the parent without
 * attaching it, and bind asks Glide to load the given string into imageItem.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.databinding.StoreImageGridItemBinding

class StoreGridViewHolder(val binding: StoreImageGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: String) {
        // Glide is tied to the item view's context, so the request follows that context's
        // lifecycle.
        Glide.with(itemView.context).load(item).into(binding.imageItem)
    }

    companion object {

        fun newInstance(parent: ViewGroup): StoreGridViewHolder {

            // attachToParent is false because RecyclerView adds the view itself.
            val binding = StoreImageGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return StoreGridViewHolder(
                binding
            )
        }
    }
}
