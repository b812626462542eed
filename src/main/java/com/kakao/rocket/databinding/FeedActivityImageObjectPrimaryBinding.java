/*
 * Binds feed_activity_image_object_primary, a LinearLayout containing a CollageLayout and a
 * SquareImageView placeholder, to typed references. inflate builds the tree and passes its root to
 * bind. bind finds both children below the root, reports the first absent one by resource name,
 * and only then casts the root and creates the immutable holder.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.CollageLayout;
import com.kakao.rocket.widget.SquareImageView;

public final class FeedActivityImageObjectPrimaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CollageLayout clImages;

    @NonNull
    public final SquareImageView ivImagesPlaceholder;

    @NonNull
    public static FeedActivityImageObjectPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedActivityImageObjectPrimaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the manual addView below. Passing true with a null parent throws a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.feed_activity_image_object_primary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private FeedActivityImageObjectPrimaryBinding(@NonNull LinearLayout rootView, @NonNull CollageLayout clImages,
            @NonNull SquareImageView ivImagesPlaceholder) {
        this.rootView = rootView;
        this.clImages = clImages;
        this.ivImagesPlaceholder = ivImagesPlaceholder;
    }

    @NonNull
    public static FeedActivityImageObjectPrimaryBinding bind(@NonNull View rootView) {

        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.cl_images;
            // The generic lookup casts to CollageLayout, so a view of another class under
            // cl_images throws a ClassCastException rather than counting as missing.
            CollageLayout clImages = ViewBindings.findChildViewById(rootView, id);
            if (clImages == null) {
                break missingId;
            }

            id = R.id.iv_images_placeholder;
            // If cl_images was already absent, this lookup never runs, and only cl_images is
            // reported.
            SquareImageView ivImagesPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivImagesPlaceholder == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a wrong root type fails here only when both
            // children exist.
            return new FeedActivityImageObjectPrimaryBinding((LinearLayout) rootView, clImages, ivImagesPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
