/*
 * Wraps a setting screen's layout, creating a SettingAdapter and attaching it to the recycler view
 * at construction, then forwarding item updates to it.
 */
package com.kakao.rocket.ui.settings

import android.app.Activity
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.databinding.BaseSettingLayoutBinding
import com.kakao.rocket.ui.layout.AbsLayout
import com.kakao.rocket.ui.settings.common.items.SettingItem

@LayoutId(R.layout.base_setting_layout)
class BaseSettingLayout(
    activity: Activity
) : AbsLayout<BaseSettingLayoutBinding>(activity) {

    val adapter = SettingAdapter(activity).apply {
        v.recyclerView.adapter = this
    }

    /**
     * The setter keeps the adapter's flag in step with this one.
     */
    var onlyOneExpandable = false
        set(value) {
            adapter.onlyOneExpandable = value
            field = value
        }

    var showUpButton = false

    override fun createViewBinding(content: View): BaseSettingLayoutBinding {
        return BaseSettingLayoutBinding.bind(content)
    }

    /**
     * Both addItems and setItems refresh the whole list with notifyDataSetChanged after changing
     * the adapter's items.
     */
    fun addItems(items: List<SettingItem>) {
        adapter.addItems(items)
        adapter.notifyDataSetChanged()
    }

    fun removeItems(items: List<SettingItem>?) {
    }

    fun setItems(items: List<SettingItem>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
