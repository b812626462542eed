/*
 * Shows a list of tab choices, one row per map entry. Each row is labelled with the entry's value
 * plus a fixed suffix string, and is checked when its key equals the selected key. Tapping a row
 * posts a DefaultButtonSelectedEvent carrying that row's key on the default EventBus instead of
 * calling back into the owner. The owner supplies data through notifyDataSetChanged, which
 * replaces the adapter's map and selection and redraws every row.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.ButtonMakeRcviewItemActionSelectNoIconForDialogBinding
import com.kakao.rocket.databinding.DefaultTabSelectLayoutBinding
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.default_tab_select_layout)
class DefaultTabSelectLayout(activity: Activity) : AbsLayout<DefaultTabSelectLayoutBinding>(activity) {

    /**
     * Attached to the recycler view in init, so data passed through notifyDataSetChanged appears
     * without further wiring.
     */
    val adapter = DefaultTabSelectAdapter()

    init {
        V.rcviewDefaultTabSelect.adapter = adapter
    }

    fun notifyDataSetChanged(defaultTabsMap: LinkedHashMap<String, String>, selectedKey: String) {
        adapter.setData(defaultTabsMap, selectedKey)
    }

    class DefaultTabSelectAdapter :
        RecyclerView.Adapter<DefaultTabSelectAdapter.DefaultTabSelectViewHolder>() {
        var defaultTabsMap: LinkedHashMap<String, String> = LinkedHashMap()
        var selectedKey: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefaultTabSelectViewHolder {
            val binding = ButtonMakeRcviewItemActionSelectNoIconForDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return DefaultTabSelectViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return defaultTabsMap.keys.size
        }

        override fun onBindViewHolder(holder: DefaultTabSelectViewHolder, position: Int) {
            // Rows follow the LinkedHashMap's insertion order, and every bind copies the entries
            // into a new list. For example, with {a→X, b→Y}, position 1 binds key b and shows Y
            // with the suffix.
            val (key, value) = defaultTabsMap.entries.toList()[position]
            holder.V.tvText.text = "$value ${holder.V.root.context.getString(R.string.management_tab)}"
            // selectedKey starts null, so no row is checked before setData is called.
            holder.V.vCheck.isSelected = key == selectedKey
            holder.V.layActionBtnItem.setOnClickListener { EventBus.getDefault().post(DefaultButtonSelectedEvent(key)) }
        }

        fun setData(
            data: LinkedHashMap<String, String>,
            selectedKey: String
        ) {
            // The caller's map is kept by reference, so the caller's later edits to it only show
            // after another notify.
            defaultTabsMap = data
            this.selectedKey = selectedKey
            notifyDataSetChanged()
        }

        class DefaultTabSelectViewHolder(val V: ButtonMakeRcviewItemActionSelectNoIconForDialogBinding) :
            RecyclerView.ViewHolder(V.root)
    }

    override fun createViewBinding(content: View): DefaultTabSelectLayoutBinding = DefaultTabSelectLayoutBinding.bind(content)

    class DefaultButtonSelectedEvent(val defaultTab: String)
}
