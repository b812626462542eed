/*
 * Holds a description row's binding; onBind ignores its item, so the row shows only what its
 * layout defines.
 */
package com.kakao.rocket.ui.layout

import com.kakao.rocket.databinding.ProfileCountryDescriptionItemBinding
import com.kakao.rocket.ui.adapter.BaseViewHolder

class DescriptionViewHolder(val view: ProfileCountryDescriptionItemBinding) :
    BaseViewHolder<ProfileCountryDescription>(view.root) {
    override fun onBind(item: ProfileCountryDescription) {
    }
}
