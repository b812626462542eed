/*
 * Gives typed access to the RecyclerView in the filter_activity_layout layout, whose root is a
 * ConstraintLayout. inflate creates the view tree without attaching it, adds it to a parent on
 * request, and passes it to bind. bind requires recycler_view among the root's descendants and
 * otherwise throws a NullPointerException naming that ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * A view binding class for the layout {@code filter_activity_layout.xml}.
 */
public final class FilterActivityLayoutBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so only bind creates instances, after the lookup has succeeded.
     */
    private FilterActivityLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params only; the view is added to it below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.filter_activity_layout, parent, false);
        if (attachToParent) {
            // addView runs on parent directly, so true must come with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterActivityLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            // A view with this ID that is not a RecyclerView throws ClassCastException here
            // instead of producing null.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new FilterActivityLayoutBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only if recycler_view was not found; getResourceName turns the ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
