/*
 * Shows a list of leverage tabs as switches and turns a row tap into a status-change request to
 * the host LeverageTabAddActivity. Data enters only through setItems, which replaces the adapter's
 * list and redraws every row. The row's click handler does not change the switch itself, so the
 * checked state shown follows whatever list setItems passes in next.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.LeverageTabAddLayoutBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.model.LeverageTab
import com.kakao.rocket.ui.activity.LeverageTabAddActivity

@LayoutId(R.layout.leverage_tab_add_layout)
class LeverageTabAddLayout(activity: Activity) : AbsLayout<LeverageTabAddLayoutBinding>(activity) {
    /**
     * Created once and attached to the RecyclerView in init; setItems later swaps its list instead
     * of creating a new adapter.
     */
    val tabAdapter = TabAdapter()

    init {
        v.recyclerView.adapter = tabAdapter
    }

    override fun createViewBinding(content: View): LeverageTabAddLayoutBinding =
            LeverageTabAddLayoutBinding.bind(content)

    inner class TabAdapter() : RecyclerView.Adapter<ItemViewHolder>() {
        // Starts empty, so getItemCount is 0 until the first setItems call replaces the whole
        // list.
        var list: List<LeverageTab> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.management_option_select_item, parent, false))

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(list[position])
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the tab bound most recently, and the click handler reads it at click time, so a
         * recycled holder reports the tab it currently shows; it stays 0 until bind runs.
         */
        var id = 0L
        var switch: SwitchCompat

        init {
            switch = view.findViewById(R.id.switch_btn)
            // A click requests the opposite of the switch's current state
            view.onClick {
                onItemClick(id, if (switch.isChecked) LeverageTab.Status.deactivated else LeverageTab.Status.activated)
            }
        }

        fun bind(leverageTab: LeverageTab) {
            id = leverageTab.id
            // A tab titled "Spot" with type T is labelled "Spot(T)".
            val tabName = leverageTab.title + "(" + leverageTab.type + ")"
            switch.text = tabName
            // Any status other than activated, including deactivated, shows the switch unchecked.
            switch.isChecked = leverageTab.status == LeverageTab.Status.activated
        }
    }

    fun onItemClick(leverageTabId: Long, status: LeverageTab.Status) {
        (activity as LeverageTabAddActivity).updateLeverageTab(leverageTabId, status)
    }

    fun setItems(list: List<LeverageTab>) {
        tabAdapter.list = list
        // The whole list is redrawn with no diffing, so one changed tab rebinds every visible row.
        tabAdapter.notifyDataSetChanged()
    }
}
