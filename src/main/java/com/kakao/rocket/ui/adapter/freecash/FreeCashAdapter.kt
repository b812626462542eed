/*
 * Shows free cash entries between a fixed header row at position 0 and a tail row at the last
 * position. When the list is empty, position 0 becomes an empty-state row instead, followed by the
 * tail. Entry rows are shifted by one for the header, and only normal holders are bound with data.
 * The Long click callback is given to each normal row's holder when it is created.
 */
package com.kakao.rocket.ui.adapter.freecash

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.FreeCashEmptyItemBinding
import com.kakao.rocket.databinding.FreeCashReadyHeaderItemBinding
import com.kakao.rocket.databinding.FreeCashReadyNormalItemBinding
import com.kakao.rocket.databinding.FreeCashReadyTailItemBinding
import com.kakao.rocket.ui.adapter.freecash.FreeCashViewHolderFactory.FreeCashEmptyViewHolder
import com.kakao.rocket.ui.adapter.freecash.FreeCashViewHolderFactory.FreeCashNormalViewHolder
import com.kakao.rocket.ui.adapter.freecash.FreeCashViewHolderFactory.FreeCashReadyHeaderViewHolder
import com.kakao.rocket.ui.adapter.freecash.FreeCashViewHolderFactory.FreeCashReadyNormalViewHolder
import com.kakao.rocket.ui.adapter.freecash.FreeCashViewHolderFactory.FreeCashReadyTailViewHolder
import com.kakao.rocket.ui.adapter.freecash.FreeCashViewHolderFactory.FreeCashViewHolder
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCash

class FreeCashAdapter(
    private val onClickListener: (Long) -> Unit,
): RecyclerView.Adapter<FreeCashViewHolder>() {

    /**
     * Filled only through setItems.
     */
    private val list = mutableListOf<BizSpaceWalletFreeCash>()
    override fun onBindViewHolder(holder: FreeCashViewHolder, position: Int) {
        // Data rows sit one position after the header, so with 3 entries positions 1 to 3 bind
        // list[0] to list[2]. Header, tail and empty rows receive no data.
        if (list.isNotEmpty()) {
            if (holder is FreeCashNormalViewHolder) {
                holder.bind(list[position-1])
            }
        }
    }

    /**
     * Each layout is inflated into a fresh holder, and an unknown view type throws
     * IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreeCashViewHolder {
        return when(viewType) {
            HEADER_ITEM -> {
                FreeCashReadyHeaderViewHolder(FreeCashReadyHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            NORMAL_ITEM -> {
                FreeCashReadyNormalViewHolder(FreeCashReadyNormalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClickListener)
            }
            TAIL_ITEM -> {
                FreeCashReadyTailViewHolder(FreeCashReadyTailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            EMPTY_ITEM -> {
                FreeCashEmptyViewHolder(FreeCashEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                throw IllegalStateException("Unknown View Type")
            }
        }
    }

    override fun getItemCount(): Int {
        // Two rows are always added: the header or empty row, and the tail. With 3 entries the
        // count is 5.
        return list.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            0 -> {
                // With an empty list the count is 2, so position 0 is the empty row and position 1
                // is matched as the tail.
                if (list.isEmpty()) {
                    EMPTY_ITEM
                } else {
                    HEADER_ITEM
                }
            }
            // The last position is always the tail.
            itemCount-1 -> {
                TAIL_ITEM
            }
            else -> {
                NORMAL_ITEM
            }
        }
    }

    /**
     * Replaces all entries and redraws every row, including header, empty and tail.
     */
    fun setItems(items: List<BizSpaceWalletFreeCash>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        const val HEADER_ITEM = 0
        const val NORMAL_ITEM = 1
        const val TAIL_ITEM = 2
        const val EMPTY_ITEM = 3
    }

}
