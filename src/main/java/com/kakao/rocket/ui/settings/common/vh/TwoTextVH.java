/*
 * Binds a two-line settings row whose tap sends a click event, filtered by
 * ViewUtilsKtKt.isGentleClick. The row is disabled and dimmed when the item is a disabled
 * EnableItem.
 */
package com.kakao.rocket.ui.settings.common.vh;

import com.kakao.rocket.databinding.SettingTwoTextItemBinding;
import com.kakao.rocket.ui.settings.BaseSettingVH;
import com.kakao.rocket.ui.settings.common.items.EnableItem;
import com.kakao.rocket.ui.settings.common.items.TwoTextItem;
import com.kakao.rocket.util.ViewUtilsKtKt;

public class TwoTextVH<T extends TwoTextItem> extends BaseSettingVH<T> {
    private SettingTwoTextItemBinding binding;

    public TwoTextVH(SettingTwoTextItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBind(T item) {
        binding.title.setText(item.getTitle());
        binding.description.setText(item.getDescription());
        itemView.setOnClickListener(v -> {
            // A click that isGentleClick rejects is dropped, and no event is sent.
            if (ViewUtilsKtKt.isGentleClick()) sendClickEvent(item);
        });

        if (item instanceof EnableItem) {
            if (!((EnableItem) item).isEnabled()) {
                binding.title.setEnabled(false);
                binding.description.setEnabled(false);
                this.itemView.setEnabled(false);
                binding.getRoot().setAlpha(0.4f);
                // Returning here skips the reset below. Every other item, including any item that
                // is not an EnableItem, is set enabled at full opacity.
                return;
            }
        }
        binding.title.setEnabled(true);
        binding.description.setEnabled(true);
        this.itemView.setEnabled(true);
        binding.getRoot().setAlpha(1.0f);

    }
}
