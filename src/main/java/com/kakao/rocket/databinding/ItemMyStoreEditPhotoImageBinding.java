/*
 * Binds the item_my_store_edit_photo_image layout, whose RoundedConstraintAspectRatioLayout root
 * holds a delete button, an image and a representative-title TextView. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the three children in that order and
 * constructs the binding only if all are present; otherwise it throws a NullPointerException
 * naming the ID that was not found.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RoundedConstraintAspectRatioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMyStoreEditPhotoImageBinding implements ViewBinding {
    @NonNull
    private final RoundedConstraintAspectRatioLayout rootView;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView representativeTitle;

    private ItemMyStoreEditPhotoImageBinding(
            @NonNull RoundedConstraintAspectRatioLayout rootView,
            @NonNull ImageView deleteButton,
            @NonNull ImageView image,
            @NonNull TextView representativeTitle) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.image = image;
        this.representativeTitle = representativeTitle;
    }

    @Override
    @NonNull
    public RoundedConstraintAspectRatioLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyStoreEditPhotoImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyStoreEditPhotoImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for its LayoutParams but not attached by the
        // inflater.
        View root = inflater.inflate(R.layout.item_my_store_edit_photo_image, parent, false);
        // parent must be non-null whenever this branch runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyStoreEditPhotoImageBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // For example, if delete_button is present but image is absent, id is R.id.image at the
        // break and representative_title is never looked up.
        missingId: {
            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.representative_title;
            TextView representativeTitle = ViewBindings.findChildViewById(rootView, id);
            if (representativeTitle == null) {
                break missingId;
            }

            // The root must be a RoundedConstraintAspectRatioLayout, otherwise this cast throws
            // ClassCastException.
            return new ItemMyStoreEditPhotoImageBinding((RoundedConstraintAspectRatioLayout) rootView, deleteButton,
                    image, representativeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
