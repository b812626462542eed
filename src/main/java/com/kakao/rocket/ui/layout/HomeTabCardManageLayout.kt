/*
 * Shows home tabs as switch rows, followed by one footer row, in a RecyclerView inside an
 * AbsLayout bound to home_tab_card_manage_layout. setItems replaces the adapter's list and redraws
 * every row. Tapping an enabled row asks the hosting HomeTabCardManageActivity, through
 * updateHomeTabs, to set that tab to the opposite status. The click handler does not change the
 * switch itself, so the row shows the new state only after setItems is called with new data. A
 * decoration draws dividers over the rows.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.HomeTabCardManageLayoutBinding
import com.kakao.rocket.databinding.ManagementHomeTabBottomItemBinding
import com.kakao.rocket.databinding.ManagementOptionSelectItemBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.model.HomeTab
import com.kakao.rocket.ui.activity.HomeTabCardManageActivity

@LayoutId(R.layout.home_tab_card_manage_layout)
class HomeTabCardManageLayout(activity: Activity) : AbsLayout<HomeTabCardManageLayoutBinding>(activity) {
    private val adapter: HomeTabCardAdapter = HomeTabCardAdapter(activity)

    init {
        v.recyclerView.adapter = adapter
        v.recyclerView.addItemDecoration(DividerItemDecoration(activity))
    }

    override fun createViewBinding(content: View): HomeTabCardManageLayoutBinding =
        HomeTabCardManageLayoutBinding.bind(content)

    fun getAdapter(): HomeTabCardAdapter = adapter

    fun setItems(list: List<HomeTab>) {
        adapter.list = list
        // The whole list is replaced, so every row is rebound; no per-item change events are sent.
        adapter.notifyDataSetChanged()
    }

    class HomeTabCardAdapter(val context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        private var typeNormal = 0
        private val typeBottom = 1

        var list: List<HomeTab> = ArrayList()

        override fun getItemViewType(position: Int) =
            if (position == itemCount - 1) {
                typeBottom
            } else {
                typeNormal
            }

        /**
         * One extra slot for the footer: 3 tabs give 4 items, with positions 0–2 as tabs and 3 as
         * the footer.
         */
        override fun getItemCount() = list.size + 1

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            // Only tab rows index into list, so list[position] stays in range; the footer has
            // nothing to bind.
            when (holder) {
                is ItemViewHolder -> holder.bind(list[position])
                else -> {
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder =
            if (viewType == typeNormal) {
                ManagementOptionSelectItemBinding.inflate(LayoutInflater.from(context), parent, false).let {
                    ItemViewHolder(context, it)
                }
            } else {
                ManagementHomeTabBottomItemBinding.inflate(LayoutInflater.from(context), parent, false).let {
                    BottomViewHolder(it)
                }
            }
    }


    class ItemViewHolder(val context: Context, val binding: ManagementOptionSelectItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays 0 until bind runs, and a click sends whatever id the last bind stored.
         */
        var id: Long = 0

        fun bind(homeTab: HomeTab) {
            this.id = homeTab.id
            binding.switchBtn.text = homeTab.title
            binding.switchBtn.isChecked = homeTab.isActive()
            binding.switchBtn.isEnabled = homeTab.isEnabled()
        }

        init {
            binding.root.onClick {
                if (binding.switchBtn.isEnabled) {
                    // Requests the opposite of the switch's current state, so a checked row asks
                    // for DEACTIVE; taps on disabled rows are ignored.
                    onItemClick(id, if (binding.switchBtn.isChecked) HomeTab.Status.DEACTIVE else HomeTab.Status.ACTIVE)
                }
            }
        }

        open fun onItemClick(homeTabId: Long, status: HomeTab.Status) {
            val activity = context.getActivity()
            // With any other host activity, or none, the tap has no effect.
            if (activity != null && activity is HomeTabCardManageActivity) {
                activity.updateHomeTabs(homeTabId, status)
            }
        }
    }

    class DividerItemDecoration(context: Context) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        private val divider = ResourcesCompat.getDrawable(context.resources, R.drawable.divider_setting, null)

        override fun onDrawOver(c: Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
            divider?.run {
                val childCount = parent.childCount
                // Skips the first attached child and the last two: with 6 children, dividers are
                // drawn under indices 1, 2 and 3.
                for (i in 1 until childCount - 2) {
                    val child = parent.getChildAt(i)

                    val dividerLeft = parent.paddingLeft + child.paddingLeft
                    // The right edge is inset by the child's left padding, so the divider is inset
                    // by the same amount on both sides.
                    val dividerRight = parent.width - parent.paddingRight - child.paddingLeft

                    val params = child.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams

                    // Each divider starts just below the child and its bottom margin and is as
                    // tall as the drawable's intrinsic height.
                    val dividerTop = child.bottom + params.bottomMargin
                    val dividerBottom = dividerTop + intrinsicHeight

                    setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                    draw(c)
                }
            }
        }
    }

    class BottomViewHolder(val binding: ManagementHomeTabBottomItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
