/*
 * Wraps a layout whose FrameLayout root has no child views to bind, so bind only checks the root
 * itself and casts it.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

public final class ActivityCouponBridgeBinding implements ViewBinding {
    private final FrameLayout rootView;

    public static ActivityCouponBridgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityCouponBridgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the FrameLayout rather than the parent. The flag
        // below adds it explicitly.
        View root = inflater.inflate(R.layout.activity_coupon_bridge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ActivityCouponBridgeBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityCouponBridgeBinding bind(View root) {
        // A null root is rejected with a NullPointerException naming rootView. Any non-null view
        // that is not a FrameLayout fails the cast instead.
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ActivityCouponBridgeBinding((FrameLayout) root);
        }
    }
}
