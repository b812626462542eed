/*
 * Binds the channel management screen: a recycler view, a top shadow and a touch-blocking overlay
 * view, all in a ConstraintLayout. Callers get an instance from inflate or from bind. bind
 * resolves the three children in field order and builds the binding only when all are found.
 * Otherwise it throws, naming the first missing ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.topshadow.TopShadow;
import com.kakao.rocket.widget.RocketRecyclerView;

/**
 * A view binding class for the activity_channel_management.xml layout file.
 */
public final class ActivityChannelManagementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RocketRecyclerView rvChannelManagement;

    @NonNull
    public final TopShadow topShadow;

    /**
     * Held as a plain View, so any view type in the layout satisfies this lookup and no cast can
     * fail for this field.
     */
    @NonNull
    public final View touchBlocker;

    public static ActivityChannelManagementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. addView runs afterwards only when requested, so bind
     * always receives the layout's own root.
     */
    public static ActivityChannelManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_channel_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityChannelManagementBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RocketRecyclerView rvChannelManagement,
        @NonNull TopShadow topShadow,
        @NonNull View touchBlocker
    ) {
        this.rootView = rootView;
        this.rvChannelManagement = rvChannelManagement;
        this.topShadow = topShadow;
        this.touchBlocker = touchBlocker;
    }

    public static ActivityChannelManagementBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.rv_channel_management;
            RocketRecyclerView rvChannelManagement = ViewBindings.findChildViewById(view, id);
            if (rvChannelManagement == null) {
                break missingId;
            }

            id = R.id.top_shadow;
            TopShadow topShadow = ViewBindings.findChildViewById(view, id);
            if (topShadow == null) {
                break missingId;
            }

            // This is the last lookup. A layout missing only touch_blocker still passes the first
            // two checks, and the message names touch_blocker.
            id = R.id.touch_blocker;
            View touchBlocker = ViewBindings.findChildViewById(view, id);
            if (touchBlocker == null) {
                break missingId;
            }

            // The root cast is the only check left at this point. Every child reference has
            // already been confirmed non-null.
            return new ActivityChannelManagementBinding((ConstraintLayout) view, rvChannelManagement,
                topShadow, touchBlocker);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
