/*
 * Gives typed access to the single AspectRatioImageView in the film_strip_item layout, whose root
 * is a LinearLayout. inflate creates the view tree detached, may add it to a parent, and calls
 * bind. bind requires iv_preview to be present and throws a NullPointerException naming it
 * otherwise.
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
import com.kakao.rocket.widget.AspectRatioImageView;

/**
 * A view binding class for the layout {@code film_strip_item.xml}.
 */
public final class FilmStripItemBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final AspectRatioImageView ivPreview;

    /**
     * Private, so only bind creates instances, after checking ivPreview.
     */
    private FilmStripItemBinding(@NonNull LinearLayout rootView,
            @NonNull AspectRatioImageView ivPreview) {
        this.rootView = rootView;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilmStripItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilmStripItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params; the view is added to it below on
        // request.
        View root = inflater.inflate(R.layout.film_strip_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilmStripItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Set before the lookup, so the error path can name the ID if the view is missing.
            id = R.id.iv_preview;
            AspectRatioImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FilmStripItemBinding((LinearLayout) rootView, ivPreview);
        }
        // With a single lookup, reaching this line always means iv_preview was not found under the
        // root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
