/*
 * Extends ListAdapter so its holders receive RecyclerView attach, detach and recycle callbacks,
 * plus a final destroy call. onCreateViewHolder builds each holder through buildViewHolder and
 * remembers every one that is a LifecycleViewHolder, so onDestroy reaches them whether they are on
 * screen or not. Items live in currentItems: the first addAll submits that list, and later inserts
 * and removals edit it in place and notify by position rather than diffing.
 */
package com.kakao.shortform.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.kakao.tv.tool.util.L

internal abstract class LifecycleListAdapter<T, VH : LifecycleViewOwnerHolder>(callback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(callback) {
    abstract fun buildViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Final, so subclasses cannot skip registering the holders that onDestroy later reaches.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val viewHolder = buildViewHolder(parent, viewType)
        if (viewHolder is LifecycleViewHolder<*>) {
            addLifecycleHolder(viewHolder)
        }
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    /**
     * Nothing removes entries, so every tracked holder stays referenced for the adapter's
     * lifetime.
     */
    private val lifecycleViewHolders: MutableList<VH> by lazy { mutableListOf() }

    private fun addLifecycleHolder(holder: VH) {
        lifecycleViewHolders.add(holder)
    }

    fun onDestroy() {
        lifecycleViewHolders.forEach {
            it.onDestroy()
        }
    }

    protected val currentItems: MutableList<T> by lazy { mutableListOf() }

    val items: List<T>
        get() = currentItems

    fun addAll(items: List<T>) {
        // Appends at the end of the current items.
        addAll(currentItems.size, items)
    }

    /**
     * Once submitted, currentItems is the adapter's own list, so later changes are notified
     * directly.
     */
    fun addAll(index: Int, items: List<T>) {
        currentItems.addAll(index, items)
        // If nothing has been submitted yet, the list goes through submitList. Otherwise only the
        // inserted range is notified, so 3 items added at index 5 notify positions 5 to 7.
        if (currentList.isEmpty()) submitList(currentItems) else notifyItemRangeInserted(index, items.size)
    }

    protected fun removeAt(position: Int) {
        // Out-of-range positions are silently ignored, and exceptions from the removal or the
        // notification are logged instead of rethrown.
        if (position in currentItems.indices) {
            try {
                currentItems.removeAt(position)
                notifyItemRemoved(position)
            } catch (e: ArrayIndexOutOfBoundsException) {
                L.e(e)
            } catch (e: IllegalStateException) {
                L.e(e)
            }
        }
    }
}
