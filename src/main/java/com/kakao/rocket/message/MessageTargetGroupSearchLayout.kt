/*
 * Search list layout built on default_search_layout, with a white background. Its hooks hand the
 * base search layout the error view, list, search bar and toolbar from the view binding. Each row
 * is a MessageTargetGroupVH that reports only a position. The adapter turns that position into its
 * item and passes the string to Listener.onItemClick.
 */
package com.kakao.rocket.message

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.DefaultSearchLayoutBinding
import com.kakao.rocket.databinding.MessageTargetGroupListItemBinding
import com.kakao.rocket.search.old.BaseSearchLayout
import com.kakao.rocket.search.old.SearchAdapter
import com.kakao.rocket.widget.ClearableEditText

@LayoutId(R.layout.default_search_layout)
class MessageTargetGroupSearchLayout(activity: Activity) : BaseSearchLayout<String, DefaultSearchLayoutBinding>(activity) {

    interface Listener : BaseSearchLayout.Listener {
        /**
         * 아이템 클릭
         *
         * @param item 해당 문자열
         */
        fun onItemClick(item: String)
    }

    init {
        // The color is set once at construction and covers the whole inflated view.
        view.setBackgroundColor(Color.parseColor("#ffffff"))
    }

    override fun createViewBinding(v: View): DefaultSearchLayoutBinding {
        return DefaultSearchLayoutBinding.bind(v)
    }

    override fun createAdapter(): SearchAdapter<String> {

        return object : SearchAdapter<String>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<String> {

                val binding = MessageTargetGroupListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The listener is cast to this layout's Listener, so whatever is set as listener
                // must implement it, as the fragment does. A plain BaseSearchLayout.Listener would
                // throw on click.
                return MessageTargetGroupVH(binding, object : MessageTargetGroupVH.Listener {
                    override fun onItemClick(position: Int) {
                        // With no listener, or no item at that position, the click is ignored.
                        listener?.let { itemListener ->
                            getItem(position)?.also { (itemListener as Listener).onItemClick(it.item) }
                        }
                    }
                })
            }
        }
    }

    /**
     * These hooks only expose binding views; the base class decides how they are used.
     */
    override fun errorView(): TextView {
        return v.errorView
    }

    override fun recyclerView(): RecyclerView {
        return v.recyclerView
    }

    override fun searchBar(): ClearableEditText {
        return v.searchBar
    }

    /**
     * The toolbar is declared nullable for the base class.
     */
    override fun toolbar(): Toolbar? {
        return v.toolbar
    }

}
