package com.kakao.rocket.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListAdapter

/**
 * A row of adapter views that scrolls sideways (video thumbnails strip). Every item of the
 * adapter is laid out in one row; a change of the adapter's data rebuilds the row.
 */
class HorizontalListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var adapter: ListAdapter? = null

    private val observer = object : DataSetObserver() {
        override fun onChanged() = populate()
        override fun onInvalidated() = populate()
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun getAdapter(): ListAdapter? = adapter

    fun setAdapter(adapter: ListAdapter?) {
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        adapter?.registerDataSetObserver(observer)
        populate()
    }

    /** Position of the first item that shows at least partly, 0 when there are none. */
    fun getFirstVisiblePosition(): Int {
        for (i in 0 until row.childCount) {
            if (row.getChildAt(i).right > scrollX) return i
        }
        return 0
    }

    private fun populate() {
        val old = (0 until row.childCount).map { row.getChildAt(it) }
        row.removeAllViews()
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            row.addView(adapter.getView(i, old.getOrNull(i), row))
        }
    }
}
