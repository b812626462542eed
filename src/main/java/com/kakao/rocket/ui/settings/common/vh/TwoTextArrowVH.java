/*
 * Binds a settings row with a title, description and arrow. The item's selected flag hides the
 * description and marks the arrow, and its enabled flag greys out the text and dims the whole row.
 */
package com.kakao.rocket.ui.settings.common.vh;

import android.view.View;

import com.kakao.rocket.databinding.SettingTwoTextArrowItemBinding;
import com.kakao.rocket.ui.settings.BaseSettingVH;
import com.kakao.rocket.ui.settings.common.items.TwoTextArrowItem;

public class TwoTextArrowVH<T extends TwoTextArrowItem> extends BaseSettingVH<T> {
    private SettingTwoTextArrowItemBinding binding;

    public TwoTextArrowVH(SettingTwoTextArrowItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBind(T item) {
        binding.title.setText(item.getTitle());
        binding.description.setText(item.getDescription());
        // A selected item hides the description with GONE, so it takes no space, and shows the
        // arrow in its selected state.
        binding.description.setVisibility(
                item.isSelected() ?
                        View.GONE : View.VISIBLE
        );
        binding.arrow.setSelected(item.isSelected());

        binding.title.setEnabled(item.isEnabled());
        binding.description.setEnabled(item.isEnabled());
        binding.getRoot().setAlpha(item.isEnabled() ? 1.0f : 0.4f);
    }
}
