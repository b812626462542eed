/*
 * Binds the dashboard_skeleton_item layout to six typed fields, including a ShimmerFrameLayout and
 * a ConstraintLayoutWithShadow. Inflating builds the tree and passes its root to bind, which finds
 * each required child in alphabetical order of its ID name before calling the private constructor,
 * so a binding never holds a null field. getRoot returns the FrameLayout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.dashboard.widget.ConstraintLayoutWithShadow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardSkeletonItemBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerArea;

    /**
     * Declared as ConstraintLayoutWithShadow, so bind throws ClassCastException if the view under
     * skeleton_container is of another class.
     */
    @NonNull
    public final ConstraintLayoutWithShadow skeletonContainer;

    @NonNull
    public final View skeletonContentArea;

    @NonNull
    public final View skeletonContentAreaCover;

    @NonNull
    public final View skeletonHeader;

    @NonNull
    public final View skeletonHeaderCover;
    private final FrameLayout rootView;

    /**
     * Private so instances come only from bind, after all six children are confirmed present.
     */
    private DashboardSkeletonItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerArea,
            @NonNull ConstraintLayoutWithShadow skeletonContainer,
            @NonNull View skeletonContentArea,
            @NonNull View skeletonContentAreaCover,
            @NonNull View skeletonHeader,
            @NonNull View skeletonHeaderCover
    ) {
        this.rootView = rootView;
        this.shimmerArea = shimmerArea;
        this.skeletonContainer = skeletonContainer;
        this.skeletonContentArea = skeletonContentArea;
        this.skeletonContentAreaCover = skeletonContentAreaCover;
        this.skeletonHeader = skeletonHeader;
        this.skeletonHeaderCover = skeletonHeaderCover;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardSkeletonItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only informs layout params because attaching always happens below through
        // addView; attachToParent set to true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dashboard_skeleton_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardSkeletonItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the missing view; if
        // shimmer_area is found but skeleton_container is not, the error names skeleton_container
        // and the last four lookups are skipped.
        int id;
        missingId:
        {
            id = R.id.shimmer_area;
            ShimmerFrameLayout shimmerArea = ViewBindings.findChildViewById(rootView, id);
            if (shimmerArea == null) {
                break missingId;
            }

            id = R.id.skeleton_container;
            ConstraintLayoutWithShadow skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            id = R.id.skeleton_content_area;
            View skeletonContentArea = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContentArea == null) {
                break missingId;
            }

            id = R.id.skeleton_content_area_cover;
            View skeletonContentAreaCover = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContentAreaCover == null) {
                break missingId;
            }

            id = R.id.skeleton_header;
            View skeletonHeader = ViewBindings.findChildViewById(rootView, id);
            if (skeletonHeader == null) {
                break missingId;
            }

            id = R.id.skeleton_header_cover;
            View skeletonHeaderCover = ViewBindings.findChildViewById(rootView, id);
            if (skeletonHeaderCover == null) {
                break missingId;
            }

            // Runs only after every lookup succeeded; the root must be a FrameLayout or the cast
            // throws ClassCastException.
            return new DashboardSkeletonItemBinding((FrameLayout) rootView, shimmerArea,
                    skeletonContainer, skeletonContentArea, skeletonContentAreaCover, skeletonHeader,
                    skeletonHeaderCover);
        }
        // Resolves the recorded ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
