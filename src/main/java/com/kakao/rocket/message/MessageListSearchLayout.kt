/*
 * Builds a search screen for Message items on top of BaseSearchLayout. It binds the layout,
 * supplies the views the base class needs, and creates an adapter whose rows are MessageListVH
 * holders. Row clicks and filter-view changes go to the attached listener, which is cast to this
 * class's Listener. The adapter's item count is shown in the filter view's count text.
 */
package com.kakao.rocket.message

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.MessageListItemBinding
import com.kakao.rocket.databinding.MessageListSearchLayoutBinding
import com.kakao.rocket.search.BaseSearchLayout
import com.kakao.rocket.search.SearchAdapter
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.widget.MessageFilterView
import java.text.NumberFormat

@LayoutId(R.layout.message_list_search_layout)
class MessageListSearchLayout(activity: Activity) : BaseSearchLayout<Message, MessageListSearchLayoutBinding>(activity) {

    /**
     * The listener attached to this layout is expected to implement this interface, because clicks
     * and filter changes cast it to Listener before calling it.
     */
    interface Listener : BaseSearchLayout.Listener {
        fun onItemClick(item: Message)
        fun onFilterChanged(type: String?, status: String?)
    }

    override fun createViewBinding(content: View) = MessageListSearchLayoutBinding.bind(content)
    override fun createAdapter() = object: SearchAdapter<Message>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<Message> {
            val b = MessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            return MessageListVH(b, object : MessageListVH.Listener {
                override fun onItemClick(position: Int) {
                    if(this@MessageListSearchLayout.listener == null) {
                        return
                    }

                    // If no item exists at that position the callback is skipped; otherwise the
                    // wrapped item is passed on.
                    getItem(position)?.run {
                        (this@MessageListSearchLayout.listener as Listener).onItemClick(item)
                    }
                }
            })
        }

        override fun onChangedItemCount(count: Int) {
            // Uses the default locale's NumberFormat, so a count of 1234 shows as "1,234" in an
            // English locale.
            this@MessageListSearchLayout.v.layoutFilter.txtMessageCount().text = NumberFormat.getInstance().format(count)
        }
    }

    init {
        this.setupViews()
    }

    private fun setupViews() {
        setBackground(Color.parseColor("#f2f2f2"))

        // Converts 10dp to pixels so the horizontal list padding scales with screen density.
        val paddingPixels = MetricsUtils.dipToPixel(10f)
        recyclerView().setPadding(paddingPixels, 0, paddingPixels, 0)

        v.layoutFilter.filterViewListener = object : MessageFilterView.FilterViewListener {
            override fun onFilterChanged(type: String?, status: String?) {
                (listener as Listener).onFilterChanged(type, status)
            }
        }
    }

    /**
     * Presets the filter view's type and status values.
     */
    fun setDefaultFilter(type: String?, status: String?) {
        v.layoutFilter.type = type
        v.layoutFilter.status = status
    }

    override fun errorView()    = v.errorView
    override fun recyclerView() = v.recyclerView
    override fun searchBar()    = v.searchBar
    override fun toolbar()      = v.toolbar
}
