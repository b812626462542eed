/*
 * Binds the empty-or-error panel: a LinearLayout root holding a flexbox of coupon templates, an
 * error message and an error button. bind resolves the three children in that order and fails on
 * the first absent one. DashboardCouponItemBinding.bind also calls it on its lay_error child, so a
 * failure here also surfaces from that outer bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RoundButton;

public final class DashboardEmptyItemBinding implements ViewBinding {
    public final FlexboxLayout fblCouponTemplates;
    private final LinearLayout rootView;
    public final TextView tvError;
    public final RoundButton tvErrorBtn;

    public static DashboardEmptyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated detached and attached afterwards only when requested, so a null parent
     * is allowed only with attachToParent false.
     */
    public static DashboardEmptyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private DashboardEmptyItemBinding(LinearLayout rootView, FlexboxLayout fblCouponTemplates, TextView tvError, RoundButton tvErrorBtn) {
        this.rootView = rootView;
        this.fblCouponTemplates = fblCouponTemplates;
        this.tvError = tvError;
        this.tvErrorBtn = tvErrorBtn;
    }

    public static DashboardEmptyItemBinding bind(View rootView) {
        // Starts at the first required id, so a missing fbl_coupon_templates is reported even
        // though no reassignment has happened yet.
        int id = R.id.fbl_coupon_templates;
        FlexboxLayout fblCouponTemplates = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.fbl_coupon_templates);
        if (fblCouponTemplates != null) {
            id = R.id.tv_error;
            TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_error);
            if (tvError != null) {
                id = R.id.tv_error_btn;
                RoundButton tvErrorBtn = (RoundButton) ViewBindings.findChildViewById(rootView, R.id.tv_error_btn);
                if (tvErrorBtn != null) {
                    // The LinearLayout cast assumes the layout's root type; a different root would
                    // throw ClassCastException instead of the missing-view error.
                    return new DashboardEmptyItemBinding((LinearLayout) rootView, fblCouponTemplates, tvError, tvErrorBtn);
                }
            }
        }
        // Resolving the name uses rootView's Resources, so, for example, a missing tv_error_btn
        // produces a message ending with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
