package com.kakao.rocket.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.IntroSettingListBottmSheetLayoutBinding
import com.kakao.rocket.ui.fragment.IntroSettingBottomSheet.IntroSettingType

class IntroSettingListAdapter(
    private val onClick: ((item: IntroSettingType) -> Unit),
) : RecyclerView.Adapter<IntroSettingListAdapter.IntroSettingListViewHolder>() {

    private var items: List<IntroSettingType> = listOf()

    /**
     * No change notification is sent here, so the list shown changes only after a later notify or
     * a fresh layout.
     */
    fun setItems(settings: List<IntroSettingType>) {
        items = settings
    }

    override fun onBindViewHolder(holder: IntroSettingListViewHolder, position: Int) {
        holder.onBind(items[position], onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroSettingListViewHolder {
        val binding = IntroSettingListBottmSheetLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return IntroSettingListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class IntroSettingListViewHolder(val binding: IntroSettingListBottmSheetLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: IntroSettingType, onItemClick: (IntroSettingType) -> Unit) {
            // item.id is used as a string resource id for the title.
            binding.title.text = itemView.context.getString(item.id)
            // The listener is replaced on every bind, so a recycled holder reports its current
            // item.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }
}
