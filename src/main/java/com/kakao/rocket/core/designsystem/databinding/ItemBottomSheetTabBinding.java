/*
 * Binds a tab item whose ConstraintLayout root holds a red dot image and a title text. The inflate
 * overloads only create the view tree and delegate to bind, which looks up both children by id and
 * throws if either is absent, so a returned binding always has both fields set.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class ItemBottomSheetTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgRedDot;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public static ItemBottomSheetTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, which leaves the root detached and without
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_bottom_sheet_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemBottomSheetTabBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgRedDot, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgRedDot = imgRedDot;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ItemBottomSheetTabBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The red dot is checked first, so when both children are missing, the error names the
            // red dot id.
            id = R.id.img_red_dot;
            AppCompatImageView imgRedDot = ViewBindings.findChildViewById(rootView, id);
            if (imgRedDot == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemBottomSheetTabBinding((ConstraintLayout) rootView, imgRedDot, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
