/*
 * Binds a layout whose whole content is one FragmentContainerView, so the root and the
 * fragmentContainer field point to the same view. bind does no child lookup. It only checks for
 * null and casts, so any root that is not a FragmentContainerView throws ClassCastException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.R;

/**
 * A view binding class for the activity_channel_management_detail.xml layout file.
 */
public final class ActivityChannelManagementDetailBinding implements ViewBinding {

    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public static ActivityChannelManagementDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChannelManagementDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_channel_management_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    private ActivityChannelManagementDetailBinding(
        @NonNull FragmentContainerView rootView,
        @NonNull FragmentContainerView fragmentContainer
    ) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityChannelManagementDetailBinding bind(@NonNull View view) {
        // Needed because there is no lookup whose failure would report a missing ID. The message
        // names the root instead.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as the container. No child search happens, so nested views are
        // never examined.
        FragmentContainerView fragmentContainer = (FragmentContainerView) view;

        return new ActivityChannelManagementDetailBinding((FragmentContainerView) view,
            fragmentContainer);
    }
}
