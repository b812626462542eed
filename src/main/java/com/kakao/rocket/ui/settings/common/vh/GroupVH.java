/*
 * Binds a settings section header by writing the group item's title into the title view on each
 * bind.
 */
package com.kakao.rocket.ui.settings.common.vh;

import com.kakao.rocket.databinding.SettingSectionItemBinding;
import com.kakao.rocket.ui.settings.BaseSettingVH;
import com.kakao.rocket.ui.settings.common.items.GroupItem;

public class GroupVH<T extends GroupItem> extends BaseSettingVH<T> {
    private SettingSectionItemBinding binding;

    public GroupVH(SettingSectionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBind(T item) {
        binding.tvTitle.setText(item.getTitle());
    }
}
