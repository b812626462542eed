/*
 * Binds the item_coupon_entry_image layout, whose root is a SquaredFrameLayout holding a selection
 * view and a RoundedImageView thumbnail. The inflate overloads create the tree and pass its root
 * to bind. bind requires both children and throws a NullPointerException naming the first absent
 * ID in lookup order.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquaredFrameLayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouponEntryImageBinding implements ViewBinding {
    @NonNull
    private final SquaredFrameLayout rootView;

    /**
     * Declared as plain View, so bind accepts any view type found under selected_view.
     */
    @NonNull
    public final View selectedView;

    @NonNull
    public final RoundedImageView thumbnail;

    private ItemCouponEntryImageBinding(
            @NonNull SquaredFrameLayout rootView,
            @NonNull View selectedView,
            @NonNull RoundedImageView thumbnail) {
        this.rootView = rootView;
        this.selectedView = selectedView;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public SquaredFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponEntryImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view whose root has no LayoutParams from a container yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponEntryImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-typed LayoutParams
        // while returning the root itself to bind.
        View root = inflater.inflate(R.layout.item_coupon_entry_image, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponEntryImageBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.selected_view;
            View selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root must be a SquaredFrameLayout, otherwise this cast throws
            // ClassCastException.
            return new ItemCouponEntryImageBinding((SquaredFrameLayout) rootView, selectedView, thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
