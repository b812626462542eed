/*
 * Binds price rows to view holders, using MyStorePriceDiffCallback for diffing. Each item's type
 * ordinal becomes the view type, and onCreateViewHolder maps it back to inflate either a menu row
 * or the add button, passing both the view model. Payload binds rebind only the changed Menu
 * fields, and recycling is forwarded to the holder.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MystorePriceInfoAddButtonBinding
import com.kakao.rocket.databinding.MystorePriceInfoBinding
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoViewModel
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceType

class MyStorePriceInfoAdapter(
    private val viewModel: MyStorePriceInfoViewModel
) : ListAdapter<MyStorePriceItem, MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>>(MyStorePriceDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyStorePriceInfoBaseViewHolder<in MyStorePriceItem> {
        val inflater = LayoutInflater.from(parent.context)
        return when (MyStorePriceType.getType(viewType)) {
            MyStorePriceType.Menu -> {
                val binding = MystorePriceInfoBinding.inflate(inflater, parent, false)
                // The cast widens a holder built for one item kind to the adapter's shared holder
                // type; getItemViewType keeps each holder paired with items of its own kind.
                MyStorePriceInfoMenuViewHolder(binding, viewModel) as MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>
            }

            MyStorePriceType.AddButton -> {
                val binding = MystorePriceInfoAddButtonBinding.inflate(inflater, parent, false)
                MyStorePriceInfoAddButtonViewHolder(binding, viewModel) as MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>
            }
        }
    }

    override fun onViewRecycled(holder: MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>) {
        super.onViewRecycled(holder)
        // Passes recycling on to the holder's own hook, which does nothing unless the holder
        // overrides it.
        holder.onViewRecycled()
    }

    override fun onBindViewHolder(
        holder: MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payloads means a full rebind, and the base implementation hands this case to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val item = getItem(position)
        // Payloads from several pending changes can arrive together, so each list from
        // getChangePayload is flattened and any element that is not a MyStorePriceInfoPayload is
        // dropped.
        val priceInfoPayloads = payloads.flatMap {
            (it as? Iterable<*>) ?: emptyList()
        }.filterIsInstance<MyStorePriceInfoPayload>()

        when (item) {
            is MyStorePriceItem.Menu -> {
                handleMenuPayload(holder, item, priceInfoPayloads)
            }

            is MyStorePriceItem.AddButton -> {
            }
        }
    }

    private fun handleMenuPayload(
        holder: MyStorePriceInfoBaseViewHolder<in MyStorePriceItem>,
        item: MyStorePriceItem.Menu,
        priceInfoPayloads: List<MyStorePriceInfoPayload>
    ) {
        (holder as? MyStorePriceInfoMenuViewHolder)?.apply {
            for (payload in priceInfoPayloads) {
                when (payload) {
                    MyStorePriceInfoPayload.Recommended -> bindRecommended(item)
                    MyStorePriceInfoPayload.VariablePrice -> bindVariablePrice(item)
                    MyStorePriceInfoPayload.Image -> bindImage(item)
                    MyStorePriceInfoPayload.Title -> bindTitle(item)
                    MyStorePriceInfoPayload.Price -> bindPrice(item)
                    MyStorePriceInfoPayload.Description -> bindDescription(item)
                }
                // bindClear runs after each handled payload, so two changed fields call it twice.
                // A holder that is not a MyStorePriceInfoMenuViewHolder is left untouched.
                bindClear(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }
}
