/*
 * Relays RecyclerView attach and detach callbacks to each holder's lifecycle methods and keeps a
 * list of holders that onDestroy marks destroyed. The final onCreateViewHolder records only
 * LifecycleViewHolder instances, and addLifecycleHolder lets a subclass record any other holder.
 */
package com.kakao.tv.sis.common

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleAdapter<VH : LifecycleViewOwnerHolder> : RecyclerView.Adapter<VH>() {

    private val lifecycleViewHolders by lazy { mutableListOf<VH>() }

    abstract fun buildViewHolder(parent: ViewGroup, viewType: Int): VH

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return buildViewHolder(parent, viewType).also { holder ->
            if (holder is LifecycleViewHolder<*>)
                // Holders of other types still get attach and detach calls, but onDestroy skips
                // them unless they are added through addLifecycleHolder.
                lifecycleViewHolders += holder
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.attached()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.detached()
    }

    protected fun addLifecycleHolder(holder: VH) {
        lifecycleViewHolders += holder
    }

    fun onDestroy() {
        lifecycleViewHolders.forEach {
            it.destroyed()
        }
    }
}
