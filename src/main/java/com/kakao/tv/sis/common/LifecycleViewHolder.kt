/*
 * Adds a typed bind step to the lifecycle-aware view holder.
 */
package com.kakao.tv.sis.common

import android.view.View

abstract class LifecycleViewHolder<in T>(itemView: View) : LifecycleViewOwnerHolder(itemView) {
    abstract fun bind(item: T)
}
