/*
 * Renders a mixed list of a description row, section headers, country rows and an all-select row.
 * The view type is chosen from each item's runtime class. getItemViewType maps an item to a
 * ViewType ordinal, onCreateViewHolder maps that ordinal to a holder, and onBindViewHolder passes
 * the item to the holder's onBind. The all-select holder is kept in allClickViewHolder so callers
 * can read or change its checkbox later.
 */
package com.kakao.rocket.ui.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.databinding.ProfileCountryDescriptionItemBinding
import com.kakao.rocket.databinding.ProfileCountrySetupItemBinding
import com.kakao.rocket.databinding.SettingSectionItemBinding
import com.kakao.rocket.model.Country
import com.kakao.rocket.ui.adapter.BaseViewHolder

class ProfileCountrySetupAdapter(
    val countryArrayList: List<ProfileCountryItem>,
    val onClickSelectAllCountryButton: ((isChecked: Boolean) -> Unit) = {}
) : RecyclerView.Adapter<BaseViewHolder<ProfileCountryItem>>() {
    // NOTHING has no branch in onCreateViewHolder, so an item of any other class makes creation
    // throw IllegalArgumentException.
    enum class ViewType {
        DESCRIPTION,
        COUNTRY,
        SECTION,
        ALL_SELECT,
        NOTHING
    }

    // Null until an all-select holder is created; if several are created, only the latest is kept.
    private var allClickViewHolder: AllSelectViewHolder? = null

    // Returns true when no Country is unselected, including when the list has no Country at all.
    // For example, one selected and one unselected country leave one item after filtering, so the
    // result is false.
    fun checkIsAllSelectedCountry(): Boolean {
        return countryArrayList
            .filterIsInstance<Country>()
            .filter { it.selected.not() }
            .isEmpty()
    }

    fun getIsAllSelectChecked(): Boolean {
        // Reports false while no all-select holder exists.
        return allClickViewHolder?.checked ?: false
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ProfileCountryItem>, position: Int) {
        holder.onBind(countryArrayList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProfileCountryItem> {
        return when {
            viewType == ViewType.DESCRIPTION.ordinal -> {
                DescriptionViewHolder(ProfileCountryDescriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            viewType == ViewType.COUNTRY.ordinal -> {
                SelectableViewHolder(ProfileCountrySetupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            viewType == ViewType.SECTION.ordinal -> {
                SectionViewHolder(SettingSectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            viewType == ViewType.ALL_SELECT.ordinal -> {
                // The initial checked state is computed only at creation, not on rebind; later
                // changes must go through updateAllSelectChecked.
                AllSelectViewHolder(ProfileCountrySetupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), checkIsAllSelectedCountry()) {
                    onClickSelectAllCountryButton(it)
                }.also {
                    allClickViewHolder = it
                }
            }
            else -> throw IllegalArgumentException("Invalid view type")
        } as BaseViewHolder<ProfileCountryItem>
    }

    override fun getItemCount(): Int {
        return countryArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = countryArrayList[position]
        return when {
            item is ProfileCountryDescription -> ViewType.DESCRIPTION
            item is Country -> ViewType.COUNTRY
            item is ProfileCountrySection -> ViewType.SECTION
            item is AllSelectCountry -> ViewType.ALL_SELECT
            else -> ViewType.NOTHING
        }.ordinal
    }

    fun updateAllSelectChecked(isChecked: Boolean) {
        // Does nothing when no all-select holder has been created yet.
        allClickViewHolder?.setChecked(isChecked)
    }
}
