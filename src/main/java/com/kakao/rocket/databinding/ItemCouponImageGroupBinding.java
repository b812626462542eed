/*
 * Binds the item_coupon_image_group layout, a LinearLayout with a single required TextView child.
 * With only one child, bind performs one lookup and throws at once if it fails, so it needs no
 * labelled block.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouponImageGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvGroup;

    private ItemCouponImageGroupBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvGroup) {
        this.rootView = rootView;
        this.tvGroup = tvGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponImageGroupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the layout root rather than the parent, since attachToRoot is false.
        View root = inflater.inflate(R.layout.item_coupon_image_group, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponImageGroupBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below the root, so a root that itself carried tv_group
        // would not satisfy this lookup.
        int id = R.id.tv_group;
        TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
        if (tvGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new ItemCouponImageGroupBinding((LinearLayout) rootView, tvGroup);
    }
}
