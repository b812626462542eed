/*
 * Binds a settings row with a switch. A row tap or a switch toggle saves the new checked value on
 * the item and reports it through sendCheckedChangeEvent. The row's tap listener is kept in a
 * field so that getOnClickListener can return it.
 */
package com.kakao.rocket.ui.settings.common.vh;

import android.view.View;

import com.kakao.rocket.databinding.SettingTwoTextSwitchItemBinding;
import com.kakao.rocket.ui.settings.BaseSettingVH;
import com.kakao.rocket.ui.settings.common.items.EnableItem;
import com.kakao.rocket.ui.settings.common.items.TwoTextSwitchItem;

public class TwoTextSwitchVH<T extends TwoTextSwitchItem> extends BaseSettingVH<T> {
    private SettingTwoTextSwitchItemBinding binding;
    /**
     * Replaced on every bind, and null until the first bind.
     */
    private View.OnClickListener listener;

    public TwoTextSwitchVH(SettingTwoTextSwitchItemBinding binding) {
        this(binding, binding.getRoot());
    }

    /**
     * Lets a subclass pass a root view other than the binding's own root.
     */
    protected TwoTextSwitchVH(SettingTwoTextSwitchItemBinding binding, View itemView) {
        super(itemView);
        this.binding = binding;
    }

    @Override
    public void onBind(T item) {
        // Sets the item first and then the switch; the switch's change listener then saves the
        // same value again and sends the event.
        listener = v -> {
            item.setChecked(!item.isChecked());
            binding.switchBtn.setChecked(item.isChecked());
        };
        itemView.setOnClickListener(listener);

        // Cleared while the bound value is applied, so binding does not count as a user change.
        binding.switchBtn.setOnCheckedChangeListener(null);
        binding.switchBtn.setChecked(item.isChecked());
        binding.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChecked(isChecked); // save
            sendCheckedChangeEvent(item, isChecked);
        });

        if (item instanceof EnableItem) {
            if (!((EnableItem) item).isEnabled()) {
                binding.title.setEnabled(false);
                binding.switchBtn.setEnabled(false);
                this.itemView.setEnabled(false);
                binding.getRoot().setAlpha(0.4f);
            } else {
                binding.title.setEnabled(true);
                binding.switchBtn.setEnabled(true);
                this.itemView.setEnabled(true);
                binding.getRoot().setAlpha(1.0f);
            }
        }

        binding.title.setText(item.getTitle());
        binding.description.setText(item.getDescription());
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return listener;
    }
}
