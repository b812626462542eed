/*
 * View holder that inflates the spacer layout for separator items, where the layout alone draws
 * the separator.
 */
package com.kakao.rocket.ui.settings.common.vh

import com.kakao.rocket.databinding.SettingSpacerItemBinding
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.common.items.SeparatorItem

class SeparatorVH<T : SeparatorItem>(
    private val spacerBinding: SettingSpacerItemBinding
) : BaseSettingVH<T>(spacerBinding.root) {

    /**
     * There is nothing to bind because separator items carry no data for each item.
     */
    override fun onBind(item: T) {}
}
