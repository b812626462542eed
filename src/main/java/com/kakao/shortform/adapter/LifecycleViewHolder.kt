/*
 * Adds a typed binding step to the lifecycle holder, which receives the item and its adapter
 * position.
 */
package com.kakao.shortform.adapter

import android.view.View

abstract class LifecycleViewHolder<T> internal constructor(itemView: View) : LifecycleViewOwnerHolder(itemView) {
    abstract fun bindUI(item: T, position: Int)
}
