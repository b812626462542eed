/*
 * Base holder for price rows: subclasses bind one item kind T and may override onViewRecycled,
 * which the adapter calls when a row is recycled.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kakao.rocket.feature.mystore.price.ui.MyStorePriceInfoViewModel
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem

abstract class MyStorePriceInfoBaseViewHolder<T : MyStorePriceItem>(
    binding: ViewBinding,
    val viewModel: MyStorePriceInfoViewModel
) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: T)

    open fun onViewRecycled() {
    }
}
