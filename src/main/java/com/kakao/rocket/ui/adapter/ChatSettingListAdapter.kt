/*
 * Fills a bottom sheet list with chat setting choices. Each row shows the text resource named by
 * the item's id and passes the item back to onClick when tapped. The row also shows a "new" badge
 * for the AI management item. setItems only swaps the list, so the caller has to set items before
 * the list is shown or tell RecyclerView about the change itself.
 */
package com.kakao.rocket.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.ChatSettingListBottmSheetLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.ui.fragment.ChatSettingBottomSheet
import com.kakao.rocket.ui.fragment.ChatSettingBottomSheet.ChatSettingType
import java.time.LocalDate

class ChatSettingListAdapter(
    private val onClick: ((item: ChatSettingBottomSheet.ChatSettingType) -> Unit),
) : RecyclerView.Adapter<ChatSettingListAdapter.ChatSettingListViewHolder>() {

    private var items: List<ChatSettingType> = listOf()

    /**
     * No notify call is made here, so a list already on screen won't redraw from this alone.
     */
    fun setItems(settings: List<ChatSettingType>) {
        items = settings
    }

    override fun onBindViewHolder(holder: ChatSettingListViewHolder, position: Int) {
        holder.onBind(items[position], onClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatSettingListViewHolder {
        val binding = ChatSettingListBottmSheetLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChatSettingListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ChatSettingListViewHolder(val binding: ChatSettingListBottmSheetLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: ChatSettingType, onItemClick: (ChatSettingType) -> Unit) {
            // item.id is used as a string resource id.
            binding.title.text = itemView.context.getString(item.id)
            binding.root.setOnClickListener {
                onItemClick(item)
            }
            setNewBadgeVisibility(item)
        }

        // The "new" badge shows on the AI item until agreed to, and only from the given date on.
        private fun setNewBadgeVisibility(item: ChatSettingType) {
            // The check is == false, so a null aiAgreement hides the badge. The date test is
            // inclusive and uses the device's current date in its default time zone.
            val showBadge = (item == ChatSettingType.LABEL_AI_MANAGE) &&
                    ProfileManager.aiAgreement == false &&
                    !LocalDate.now().isBefore(LocalDate.of(2026, 5, 1))

            Views.visibleOrGone(binding.ivBadge, showBadge)
        }
    }
}
