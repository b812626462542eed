/*
 * Shows chat log entries in a RecyclerView, binding each through a
 * MessagePreviewLeverageViewHolder. Either setData overload replaces the whole list, and
 * setAiUiState stores a state that every later bind passes to the holder; all three refresh every
 * row. In preview mode each created row gets full-width, wrap-height RelativeLayout params before
 * the holder is built.
 */
package com.kakao.rocket.ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.databinding.MessagePreviewLeverageItemBinding
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.ui.chat.viewholder.MessagePreviewLeverageViewHolder
import com.kakao.rocket.v3.ui.viewmodel.AiUiState

import java.util.EnumSet

class MessagePreviewAdapter(
        private val context: Context,
        private val type: GroupingHelper.ChatLogGroupingType? = GroupingHelper.ChatLogGroupingType.Normal,
        private val isForPreview: Boolean = false
) : RecyclerView.Adapter<MessagePreviewLeverageViewHolder>() {
    var itemList: List<ChatLog> =mutableListOf<ChatLog>()
    /**
     * Applied on each bind between bindBefore and bind; stays None until setAiUiState is called.
     */
    private var aiUiState: AiUiState = AiUiState.None

    fun setData(chatLog: ChatLog){
        // Wraps the single log in a fresh one-element list, dropping all earlier items.
        itemList = mutableListOf(chatLog)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MessagePreviewLeverageViewHolder, position: Int) {
        // getItem yields null outside 0 until itemCount, so a stale position skips binding instead
        // of throwing.
        val item = getItem(position) ?: return
        holder.bindBefore(item, false)
        holder.setAiUiState(aiUiState)
        holder.bind(item, false, 0L)
        holder.bindAfter(item, EnumSet.of(type), false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagePreviewLeverageViewHolder {
        val binding = MessagePreviewLeverageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        if(isForPreview) {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Keeps the inflated root's start margin if its params are RelativeLayout params, else
            // uses 8dp converted with the system density, e.g. 16px at density 2.0.
            layoutParams.marginStart = (binding.root.layoutParams as? RelativeLayout.LayoutParams)?.marginStart
                    ?: (8 * Resources.getSystem().displayMetrics.density).toInt()
            layoutParams.marginEnd = (binding.root.layoutParams as? RelativeLayout.LayoutParams)?.marginEnd
                    ?: (8 * Resources.getSystem().displayMetrics.density).toInt()

            binding.root.layoutParams = layoutParams
        }
        return MessagePreviewLeverageViewHolder(context, binding, null)
    }

    fun setData(list: List<ChatLog>) {
        itemList = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ChatLog? {
        return when (position) {
            in 0 until itemCount -> itemList[position]
            else -> null
        }
    }

    override fun getItemCount(): Int{
        return itemList.size
    }

    fun setAiUiState(state: AiUiState) {
        aiUiState = state
        notifyDataSetChanged()
    }
}
