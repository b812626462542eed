/*
 * Binds a country section item by writing its title into the header row's text view.
 */
package com.kakao.rocket.ui.layout

import com.kakao.rocket.databinding.SettingSectionItemBinding
import com.kakao.rocket.ui.adapter.BaseViewHolder

class SectionViewHolder(val view: SettingSectionItemBinding) : BaseViewHolder<ProfileCountrySection>(view.root) {
    override fun onBind(item: ProfileCountrySection) {
        view.tvTitle.setText(item.title)
    }
}
