/*
 * Binds a SpaceItem onto the space layout, so each gap gets its own height and background.
 */
package com.kakao.rocket.ui.settings.common.vh

import com.kakao.rocket.databinding.SettingSpaceBinding
import com.kakao.rocket.ui.settings.BaseSettingVH
import com.kakao.rocket.ui.settings.common.items.SpaceItem

class SpaceVH<T : SpaceItem>(
    private val spaceBinding: SettingSpaceBinding
) : BaseSettingVH<T>(spaceBinding.root) {

    override fun onBind(item: T) {
        // This changes the existing layout params in place, so item.height must already be in
        // pixels, not dp.
        spaceBinding.clSpace.layoutParams.height = item.height
        // A resource id of 0 removes the background.
        spaceBinding.clSpace.setBackgroundResource(item.resBackground)
    }
}
