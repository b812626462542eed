/*
 * Shows a feed of ListItem entries, ad items and video items, each with its own holder type chosen
 * by getItemViewType. Ad holders get the lifecycle owner and a removal callback, so an ad can take
 * itself out of the list through removeAt. Video holders get only the view model. Binding a
 * position two from the end fires onLoaded, giving the caller a point to append more items with
 * addAll.
 */
package com.kakao.shortform.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.kakao.shortform.data.domain.ListItem
import com.kakao.shortform.viewholder.AdFitViewHolder
import com.kakao.shortform.viewholder.ShortFormViewHolder
import com.kakao.shortform.viewmodel.ShortFormViewModel

internal class ShortFormAdapter(
    private val viewModel: ShortFormViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val onLoaded: () -> Unit = {}
) : LifecycleListAdapter<ListItem, ListViewHolder>(itemCallback) {

    companion object {
        const val VIEW_TYPE_AD_ITEM = 0
        const val VIEW_TYPE_VID_ITEM = 1

        private const val THRESHOLD = 2

        private val itemCallback = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // Any two Vid items count as the same item, so DiffUtil decides only whether their
                // contents changed. Other pairs must be equal.
                return if (oldItem is ListItem.Vid && newItem is ListItem.Vid) {
                    true
                } else oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    // Bound once, so every ad holder receives the same reference to the protected removeAt.
    private val onRemoved: (Int) -> Unit = ::removeAt

    /** ViewHolder **/
    override fun buildViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        // Must return a holder for every value that getItemViewType can produce. Any other value
        // throws.
        return when (viewType) {
            VIEW_TYPE_AD_ITEM ->
                AdFitViewHolder.create(parent, viewModel, lifecycleOwner, onRemoved)
            VIEW_TYPE_VID_ITEM ->
                ShortFormViewHolder.create(parent, viewModel)
            else -> throw Exception("Unexpected viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bindUI(currentItems[position], position)
        if (currentItems.isEmpty()) return
        // With 10 items, binding position 8 gives 10 - 8 = 2 and fires onLoaded. It fires again
        // whenever that position is rebound.
        if (currentItems.size - position == THRESHOLD) {
            onLoaded.invoke()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so each ListItem subtype needs a view type here and a case
        // in buildViewHolder.
        return when (currentItems[position]) {
            is ListItem.Ad -> VIEW_TYPE_AD_ITEM
            is ListItem.Vid -> VIEW_TYPE_VID_ITEM
        }
    }
}
