/*
 * Shows the non-representative phone numbers as a RecyclerView list, inflating one
 * text-field-with-button row per item and handing each holder the shared view model. ListAdapter
 * diffs each submitted list off the main thread using the callbacks below.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MyStoreTextfieldWithButtonItemBinding
import com.kakao.rocket.feature.mystore.phonenum.model.NormalPhoneNumberUiModel

class MyStorePhoneNumberListAdapter(
    private val viewModel: MyStoreEditPhoneNumViewModel
) : ListAdapter<NormalPhoneNumberUiModel, MyStorePhoneNumberViewHolder>(diffUtil) {

    override fun onBindViewHolder(holder: MyStorePhoneNumberViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyStorePhoneNumberViewHolder {
        return MyStorePhoneNumberViewHolder(
            MyStoreTextfieldWithButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            viewModel
        )
    }

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<NormalPhoneNumberUiModel>() {
            override fun areItemsTheSame(oldItem: NormalPhoneNumberUiModel, newItem: NormalPhoneNumberUiModel): Boolean {
                // Rows match by id, so an edited number keeps its row and is only rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NormalPhoneNumberUiModel, newItem: NormalPhoneNumberUiModel): Boolean {
                // Compares with equals; when it returns false the row is rebound.
                return oldItem == newItem
            }
        }
    }
}
