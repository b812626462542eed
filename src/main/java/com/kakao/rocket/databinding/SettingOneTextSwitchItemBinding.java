/*
 * Wraps the one-text switch settings row, a ConstraintLayout holding a SwitchCompat and a
 * TextView, in a typed holder. inflate creates the layout and passes its root to bind, which finds
 * both child views by id and fails if either is absent. Callers then use switchBtn and title
 * directly, and getRoot to place the row.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingOneTextSwitchItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final SwitchCompat switchBtn;

    public final TextView title;

    private SettingOneTextSwitchItemBinding(ConstraintLayout rootView, SwitchCompat switchBtn, TextView title) {
        this.rootView = rootView;
        this.switchBtn = switchBtn;
        this.title = title;
    }

    public static SettingOneTextSwitchItemBinding bind(View view) {
        // Id of the view currently being looked up, reported if it is missing.
        int missingId = R.id.switch_btn;
        // Views are looked up in order, and missingId is advanced before each lookup, so a failure
        // reports the first absent id. For example, when the switch exists but the title does not,
        // the error names the title id.
        SwitchCompat switchBtn = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch_btn);
        if (switchBtn != null) {
            missingId = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                return new SettingOneTextSwitchItemBinding((ConstraintLayout) view, switchBtn, title);
            }
        }
        // Thrown for a missing child, with the resource name of missingId in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static SettingOneTextSwitchItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SettingOneTextSwitchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.setting_one_text_switch_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
