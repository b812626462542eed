/*
 * Binds a settings row with a checkbox, a title, a description and optional extra text. A tap on
 * the row or on the box stores the new checked value on the item and reports it through
 * sendCheckedChangeEvent.
 */
package com.kakao.rocket.ui.settings.common.vh;

import android.view.View;

import com.kakao.rocket.databinding.SettingTwoTextCheckboxItemBinding;
import com.kakao.rocket.ui.settings.BaseSettingVH;
import com.kakao.rocket.ui.settings.common.items.EnableItem;
import com.kakao.rocket.ui.settings.common.items.TwoTextCheckBoxItem;

public class TwoTextCheckBoxVH<T extends TwoTextCheckBoxItem> extends BaseSettingVH<T> {
    private SettingTwoTextCheckboxItemBinding binding;

    public TwoTextCheckBoxVH(SettingTwoTextCheckboxItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBind(T item) {
        // A row tap only flips the checkbox; the save and the event happen in the change listener
        // set below.
        itemView.setOnClickListener(v -> binding.checkbox.setChecked(!item.isChecked()));

        // The old listener is removed before the bound value is applied, so binding a recycled row
        // does not save or report that value as a user change.
        binding.checkbox.setOnCheckedChangeListener(null);
        binding.checkbox.setChecked(item.isChecked());
        binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setChecked(isChecked); // save
            sendCheckedChangeEvent(item, isChecked);
        });
        // Items that are not an EnableItem are always shown enabled. Both branches set every view,
        // so a recycled row carries over no earlier enabled state.
        if (item instanceof EnableItem && !((EnableItem) item).isEnabled()) {
            binding.title.setEnabled(false);
            binding.checkbox.setEnabled(false);
            binding.description.setEnabled(false);
            this.itemView.setEnabled(false);
        } else {
            binding.title.setEnabled(true);
            binding.checkbox.setEnabled(true);
            binding.description.setEnabled(true);
            this.itemView.setEnabled(true);
        }

        binding.title.setText(item.getTitle());
        binding.description.setText(item.getDescription());
        if (item.getExtraDescription() != null) {
            binding.extraInfo.setText(item.getExtraDescription());
            binding.extraInfo.setVisibility(View.VISIBLE);
            binding.extraInfo.setOnClickListener(v -> { // View.Clickable
            });
        } else {
            binding.extraInfo.setVisibility(View.GONE);
            binding.extraInfo.setOnClickListener(null);
        }
    }
}
