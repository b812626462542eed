/*
 * Wraps the coupon card layout: it inflates the layout, then binds the header, the error area and
 * the coupon list into typed fields. The header and error area are bound by their own binding
 * classes. Both inflate overloads end in bind, which checks views in a fixed order and throws on
 * the first missing one, so any constructed instance holds non-null references.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class DashboardCouponItemBinding implements ViewBinding {
    public final DashboardHeaderItemBinding header;
    public final DashboardEmptyItemBinding layError;
    private final ConstraintLayout rootView;
    public final RecyclerView rvCoupon;

    public static DashboardCouponItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so bind runs on the detached root, then adds it by hand when
     * asked; attachToParent true needs a non-null parent.
     */
    public static DashboardCouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_coupon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private DashboardCouponItemBinding(ConstraintLayout rootView, DashboardHeaderItemBinding header, DashboardEmptyItemBinding layError, RecyclerView rvCoupon) {
        this.rootView = rootView;
        this.header = header;
        this.layError = layError;
        this.rvCoupon = rvCoupon;
    }

    /**
     * Each nested bind can throw first: a header view that lacks its arrow child fails with the
     * arrow id before lay_error is ever looked up.
     */
    public static DashboardCouponItemBinding bind(View rootView) {
        int id;
        View headerView = ViewBindings.findChildViewById(rootView, R.id.header);
        if (headerView != null) {
            DashboardHeaderItemBinding header = DashboardHeaderItemBinding.bind(headerView);
            View layErrorView = ViewBindings.findChildViewById(rootView, R.id.lay_error);
            if (layErrorView != null) {
                DashboardEmptyItemBinding layError = DashboardEmptyItemBinding.bind(layErrorView);
                RecyclerView rvCoupon = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_coupon);
                if (rvCoupon != null) {
                    return new DashboardCouponItemBinding((ConstraintLayout) rootView, header, layError, rvCoupon);
                }
                // Reached only after header and lay_error were both found, so the missing id here
                // is always rv_coupon.
                id = R.id.rv_coupon;
            } else {
                id = R.id.lay_error;
            }
        } else {
            id = R.id.header;
        }
        // id holds the first absent view in the order header, lay_error, rv_coupon, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
