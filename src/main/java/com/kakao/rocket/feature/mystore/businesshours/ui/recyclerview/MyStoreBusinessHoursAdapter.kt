/*
 * Shows the view model's business-hours items in a RecyclerView, picking one of seven binding and
 * holder pairs from each item's Type. getItemViewType encodes the Type as its ordinal, and
 * onCreateViewHolder decodes it back to build the matching holder. onBindViewHolder then passes
 * the item at that position to the holder's bind. Item changes are diffed by
 * MyStoreBusinessHoursDiffCallback; only early-closing payloads take a narrower path, and every
 * other recognised payload reruns the full bind.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.kakao.rocket.databinding.MystoreBusinessHoursDailyItemBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursExtraInfoItemBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursPublicHolidayBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursPublicHolidayOffdayBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursSettingsItemBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursSpecificHolidayItemBinding
import com.kakao.rocket.databinding.MystoreBusinessHoursTemporaryItemBinding
import com.kakao.rocket.feature.mystore.businesshours.ui.MyStoreBusinessHoursViewModel
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours.Type

class MyStoreBusinessHoursAdapter constructor(
    private val viewModel: MyStoreBusinessHoursViewModel
) :
    ListAdapter<MyStoreBusinessHours, MyStoreBaseBusinessHoursViewHolder<in MyStoreBusinessHours>>(
        MyStoreBusinessHoursDiffCallback()
    ) {

    /**
     * Each concrete holder is typed for its own item subtype, so this unchecked widening holds
     * only while getItemViewType pairs every item with the holder built for its Type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours> {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType is the ordinal produced by getItemViewType: an item whose type has ordinal
        // 3 yields viewType 3, and entries[3] is that same constant.
        val type = MyStoreBusinessHours.Type.entries[viewType]
        return when (type) {
            Type.Settings -> {
                val binding = MystoreBusinessHoursSettingsItemBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursSettingsViewHolder(binding, viewModel)
            }

            Type.Daily -> {
                val binding = MystoreBusinessHoursDailyItemBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursDailyViewHolder(binding, viewModel)
            }

            Type.PublicHoliday -> {
                val binding = MystoreBusinessHoursPublicHolidayBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursPublicHolidayViewHolder(binding, viewModel)
            }

            Type.PublicHolidayOffday -> {
                val binding = MystoreBusinessHoursPublicHolidayOffdayBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursPublicHolidayOffdayViewHolder(binding, viewModel)
            }

            Type.Temporary -> {
                val binding = MystoreBusinessHoursTemporaryItemBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursTemporaryViewHolder(binding, viewModel)
            }

            Type.SpecificHoliday -> {
                val binding = MystoreBusinessHoursSpecificHolidayItemBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursSpecificHolidayViewHolder(binding, viewModel)
            }

            Type.ExtraInfo -> {
                val binding = MystoreBusinessHoursExtraInfoItemBinding.inflate(inflater, parent, false)
                MyStoreBusinessHoursExtraInfoViewHolder(binding, viewModel)
            }
        } as MyStoreBaseBusinessHoursViewHolder<MyStoreBusinessHours>
    }

    /**
     * Full bind: the holder redraws its whole row from the current list item at this position.
     */
    override fun onBindViewHolder(holder: MyStoreBaseBusinessHoursViewHolder<in MyStoreBusinessHours>, position: Int) {
        val item = this.getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: MyStoreBaseBusinessHoursViewHolder<in MyStoreBusinessHours>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payloads, the base implementation falls through to the two-argument
        // onBindViewHolder, giving a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            // Each payload is expected to be an Iterable; anything else becomes an empty list and
            // is dropped. Only MyStoreBusinessHoursPayload elements survive, so payloads [[Daily,
            // Settings], "x"] give two full binds, and a list with no recognised element leaves
            // the row unchanged.
            payloads.flatMap { it as? Iterable<*> ?: emptyList<Any?>() }
                .filterIsInstance<MyStoreBusinessHoursPayload>()
                .forEach {
                    when (it) {
                        // A settings change redraws the settings row in full.
                        MyStoreBusinessHoursPayload.Settings -> holder.bind(item)
                        // Falls back to a full bind when the holder or item is not a daily one.
                        MyStoreBusinessHoursPayload.DailyEarlyClosing -> runCatching {
                            (holder as MyStoreBusinessHoursDailyViewHolder).bindEarlyClosing(
                                item as MyStoreBusinessHours.Daily
                            )
                        }.onFailure {
                            holder.bind(item)
                        }
                        // These payloads each rerun the holder's full bind, the same as Settings.
                        MyStoreBusinessHoursPayload.Daily -> holder.bind(item)
                        MyStoreBusinessHoursPayload.PublicHoliday -> holder.bind(item)
                        MyStoreBusinessHoursPayload.PublicHolidayOffday -> holder.bind(item)
                        MyStoreBusinessHoursPayload.Temporary -> holder.bind(item)
                        MyStoreBusinessHoursPayload.SpecificHoliday -> holder.bind(item)
                        MyStoreBusinessHoursPayload.ExtraInfo -> holder.bind(item)
                    }
                }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the item's Type ordinal, which onCreateViewHolder turns back into a Type. Both
        // sides read the same enum, so reordering its entries keeps them in step.
        return this.getItem(position).type.ordinal
    }
}
