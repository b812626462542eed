/*
 * Tells the list differ which price rows match and what changed between them. Menu rows match by
 * id and other rows match by equality. When a matched pair's contents differ, the callback lists
 * which Menu fields changed so the adapter can rebind only those views.
 */
package com.kakao.rocket.feature.mystore.price.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.kakao.rocket.feature.mystore.price.ui.model.MyStorePriceItem

internal class MyStorePriceDiffCallback : DiffUtil.ItemCallback<MyStorePriceItem>() {
    override fun areItemsTheSame(oldItem: MyStorePriceItem, newItem: MyStorePriceItem): Boolean {
        // A Menu and an AddButton never match, because they are different classes; two AddButtons
        // with the same type are equal, so they match.
        return if (oldItem is MyStorePriceItem.Menu && newItem is MyStorePriceItem.Menu) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: MyStorePriceItem, newItem: MyStorePriceItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: MyStorePriceItem,
        newItem: MyStorePriceItem
    ): Any? {
        val payload = arrayListOf<MyStorePriceInfoPayload>()

        // Entries are added in a fixed order, so a Menu whose title and price changed yields
        // [Title, Price]. For a pair of AddButtons the list stays empty.
        if (oldItem is MyStorePriceItem.Menu && newItem is MyStorePriceItem.Menu) {
            if (oldItem.isRecommended != newItem.isRecommended) {
                payload.add(MyStorePriceInfoPayload.Recommended)
            }
            if (oldItem.isVariablePrice != newItem.isVariablePrice) {
                payload.add(MyStorePriceInfoPayload.VariablePrice)
            }
            if (oldItem.image != newItem.image) {
                payload.add(MyStorePriceInfoPayload.Image)
            }
            if (oldItem.title != newItem.title) {
                payload.add(MyStorePriceInfoPayload.Title)
            }
            if (oldItem.price != newItem.price) {
                payload.add(MyStorePriceInfoPayload.Price)
            }
            if (oldItem.description != newItem.description) {
                payload.add(MyStorePriceInfoPayload.Description)
            }
        }

        return payload
    }
}
