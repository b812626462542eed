/*
 * Binds the dashboard_skeleton_booking_item layout, whose tree includes a ShimmerFrameLayout, to
 * six typed fields. Inflating creates the tree and passes its root to bind, which looks up each
 * required child in alphabetical order of its ID name and only then calls the private constructor,
 * so every field of a binding is non-null. Callers reach the FrameLayout root through getRoot.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DashboardSkeletonBookingItemBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout shimmerArea;

    @NonNull
    public final LinearLayout skeletonBookingList;

    @NonNull
    public final LinearLayout skeletonBookingListCover;

    @NonNull
    public final ConstraintLayout skeletonContainer;

    /**
     * Typed only as View, as is skeletonHeaderCover, so a caller needing a subtype's methods must
     * cast it.
     */
    @NonNull
    public final View skeletonHeader;

    @NonNull
    public final View skeletonHeaderCover;
    private final FrameLayout rootView;

    /**
     * Private so that instances come only from bind, after each of the six children has been
     * found.
     */
    private DashboardSkeletonBookingItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerArea,
            @NonNull LinearLayout skeletonBookingList,
            @NonNull LinearLayout skeletonBookingListCover,
            @NonNull ConstraintLayout skeletonContainer,
            @NonNull View skeletonHeader,
            @NonNull View skeletonHeaderCover
    ) {
        this.rootView = rootView;
        this.shimmerArea = shimmerArea;
        this.skeletonBookingList = skeletonBookingList;
        this.skeletonBookingListCover = skeletonBookingListCover;
        this.skeletonContainer = skeletonContainer;
        this.skeletonHeader = skeletonHeader;
        this.skeletonHeaderCover = skeletonHeaderCover;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardSkeletonBookingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardSkeletonBookingItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent lets the inflater create suitable layout params, while the attach step is
        // always done manually below; passing attachToParent as true with a null parent therefore
        // fails at addView.
        View root = inflater.inflate(R.layout.dashboard_skeleton_booking_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardSkeletonBookingItemBinding bind(@NonNull View rootView) {
        // Set before every search so that, after a break, it still holds the ID that failed; if
        // shimmer_area and skeleton_booking_list resolve but skeleton_booking_list_cover does not,
        // the error names skeleton_booking_list_cover and the last three IDs are skipped.
        int id;
        missingId:
        {
            id = R.id.shimmer_area;
            // Returns null instead of throwing when the ID is absent below rootView, and each null
            // check routes to the shared error path after the block.
            ShimmerFrameLayout shimmerArea = ViewBindings.findChildViewById(rootView, id);
            if (shimmerArea == null) {
                break missingId;
            }

            id = R.id.skeleton_booking_list;
            LinearLayout skeletonBookingList = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBookingList == null) {
                break missingId;
            }

            id = R.id.skeleton_booking_list_cover;
            LinearLayout skeletonBookingListCover = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBookingListCover == null) {
                break missingId;
            }

            id = R.id.skeleton_container;
            ConstraintLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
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

            // Runs only when all six lookups succeeded; the root must itself be a FrameLayout or
            // the cast throws ClassCastException.
            return new DashboardSkeletonBookingItemBinding((FrameLayout) rootView, shimmerArea,
                    skeletonBookingList, skeletonBookingListCover, skeletonContainer, skeletonHeader,
                    skeletonHeaderCover);
        }
        // Converts the recorded numeric ID to its resource name, and the failure is reported as a
        // NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
