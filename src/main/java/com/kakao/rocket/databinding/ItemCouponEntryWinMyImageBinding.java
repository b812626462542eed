/*
 * Binds the item_coupon_entry_win_my_image layout, a SquaredFrameLayout root holding a remove
 * button, a selection view and a RoundedImageView thumbnail. Both inflate overloads end in bind,
 * which looks up the three children in that order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.SquaredFrameLayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouponEntryWinMyImageBinding implements ViewBinding {
    @NonNull
    private final SquaredFrameLayout rootView;

    @NonNull
    public final ImageView btnRemove;

    /**
     * Plain View type, so the lookup succeeds for whatever widget carries selected_view.
     */
    @NonNull
    public final View selectedView;

    @NonNull
    public final RoundedImageView thumbnail;

    private ItemCouponEntryWinMyImageBinding(
            @NonNull SquaredFrameLayout rootView,
            @NonNull ImageView btnRemove,
            @NonNull View selectedView,
            @NonNull RoundedImageView thumbnail) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.selectedView = selectedView;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public SquaredFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponEntryWinMyImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the view without a parent and without attaching it anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponEntryWinMyImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only shapes the root's LayoutParams here; the root is attached
        // below, not by the inflater.
        View root = inflater.inflate(R.layout.item_coupon_entry_win_my_image, parent, false);
        // A null parent with attachToParent true throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponEntryWinMyImageBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // btn_remove is checked first, so a layout lacking both btn_remove and thumbnail reports
        // btn_remove, and the later lookups are skipped.
        missingId: {
            id = R.id.btn_remove;
            ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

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

            // Casts the root to SquaredFrameLayout; a different root type throws
            // ClassCastException.
            return new ItemCouponEntryWinMyImageBinding((SquaredFrameLayout) rootView, btnRemove, selectedView,
                    thumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
