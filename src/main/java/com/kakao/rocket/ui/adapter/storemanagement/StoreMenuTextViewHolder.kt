/*
 * Shows one menu entry as two text fields. newInstance inflates a StoreMenuListItemBinding row
 * under the parent without attaching it, and bind writes prodName and displayPrice into name and
 * price.
 */
package com.kakao.rocket.ui.adapter.storemanagement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.StoreMenuListItemBinding
import com.kakao.rocket.model.MystoreMenu

class StoreMenuTextViewHolder(val binding: StoreMenuListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MystoreMenu) {
        binding.name.text = item.prodName
        // The price is shown as the displayPrice string exactly as given, with no formatting done
        // here.
        binding.price.text = item.displayPrice
    }

    companion object {

        fun newInstance(parent: ViewGroup): StoreMenuTextViewHolder {

            val binding = StoreMenuListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return StoreMenuTextViewHolder(
                binding
            )
        }
    }
}
