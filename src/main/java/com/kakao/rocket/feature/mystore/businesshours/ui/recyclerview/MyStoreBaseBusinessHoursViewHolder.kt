/*
 * Base view holder for business-hours rows: it wraps a binding's root view, exposes that root's
 * context, and reads the open hour from the shared view model, leaving rendering to subclass bind.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.core.model.OpenHour

abstract class MyStoreBaseBusinessHoursViewHolder<T : MyStoreBusinessHours> constructor(
    binding: ViewBinding,
    private val viewModel: MyStoreBusinessHoursViewModel
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    /**
     * The getter reads the view model each time, so holders see the current value rather than one
     * captured at construction.
     */
    val openHour: OpenHour
        get() = viewModel.openHour

    abstract fun bind(item: T)
}
