/*
 * Base view holder that owns a ViewHolderLifecycleOwner. Its attached, detached and destroyed
 * methods forward to that owner, and subclasses can override them or observe lifecycleOwner.
 */
package com.kakao.tv.sis.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewOwnerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val lifecycleOwner = ViewHolderLifecycleOwner()

    open fun attached() {
        lifecycleOwner.attached()
    }

    open fun destroyed() {
        lifecycleOwner.destroyed()
    }

    open fun detached() {
        lifecycleOwner.detached()
    }
}
