/*
 * Binds the edited_webp_preview_layout layout to typed references. Either inflate path ends in
 * bind, which finds the error_view and preview children, casts the root to ConstraintLayout and
 * stores all three in one immutable holder. A layout missing either child therefore fails when the
 * binding is created, not when a field is first used.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class EditedWebpPreviewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView errorView;

    @NonNull
    public final ImageView preview;

    @NonNull
    public static EditedWebpPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditedWebpPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; attaching is done by hand below so that bind always
        // receives the layout's own root. Asking to attach with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.edited_webp_preview_layout, parent, false);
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

    private EditedWebpPreviewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView errorView,
            @NonNull ImageView preview) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.preview = preview;
    }

    @NonNull
    public static EditedWebpPreviewLayoutBinding bind(@NonNull View rootView) {

        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.error_view;
            ImageView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.preview;
            ImageView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a layout whose root is not a
            // ConstraintLayout fails with a ClassCastException at this point.
            return new EditedWebpPreviewLayoutBinding((ConstraintLayout) rootView, errorView, preview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
