/*
 * Binds a layout made of a single RoundButton, so there are no child lookups: the root, cast to
 * RoundButton, serves as both getRoot and the name field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RoundButton;

public final class DashboardCouponTemplateItemBinding implements ViewBinding {
    private final RoundButton rootView;
    public final RoundButton name;

    public static DashboardCouponTemplateItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DashboardCouponTemplateItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_coupon_template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RoundButton getRoot() {
        return this.rootView;
    }

    private DashboardCouponTemplateItemBinding(RoundButton rootView, RoundButton name) {
        this.rootView = rootView;
        this.name = name;
    }

    public static DashboardCouponTemplateItemBinding bind(View rootView) {
        // A null root is rejected explicitly because, with no child lookups, nothing else here
        // would touch it before the cast let it through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RoundButton name = (RoundButton) rootView;
        // Both constructor arguments are the same view.
        return new DashboardCouponTemplateItemBinding(name, name);
    }
}
