/*
 * Shows a list of ManagementItem rows in a RecyclerView with a divider decoration, and lets the
 * caller replace, clear or remove rows by id. The adapter is attached only in setManagementItems,
 * so that call must come first for the list to show.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ManagementLayoutBinding
import com.kakao.rocket.ui.adapter.management.ManagementAdapter
import com.kakao.rocket.ui.adapter.management.ManagementDividerDecoration
import com.kakao.rocket.ui.adapter.management.ManagementItem

@LayoutId(R.layout.management_layout)
class ManagementLayout(activity: Activity) : AbsLayout<ManagementLayoutBinding>(activity) {

    override fun createViewBinding(content: View): ManagementLayoutBinding = ManagementLayoutBinding.bind(content)

    private val adapter = ManagementAdapter()

    init {
        with(v.recyclerView) {
            addItemDecoration(ManagementDividerDecoration(this@ManagementLayout.context))
        }
    }

    fun clear() {
        with(adapter) {
            clear()
            notifyDataSetChanged()
        }
    }

    fun removeItem(id: Int) {
        // Removes only the first row with the id and returns at once, which also stops the loop
        // before it walks the changed list. No match, or a null list, leaves the list unchanged.
        val items = adapter.items ?: return
        items.forEachIndexed { index, item ->
            if (id == item.id) {
                items.removeAt(index)
                adapter.notifyItemRemoved(index)
                return
            }
        }
    }

    fun setManagementItems(items: List<ManagementItem>) {
        v.recyclerView.adapter = adapter
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    fun updateItems() {
        adapter.notifyDataSetChanged()
    }

}
