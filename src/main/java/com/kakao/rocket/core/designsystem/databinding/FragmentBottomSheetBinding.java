/*
 * Holds typed references to the views of the fragment_bottom_sheet layout, whose root is a
 * CoordinatorLayout, so callers reach the fragment container, the handle, its container and the
 * protection layout without looking them up by id. Both inflate overloads build the view tree and
 * pass its root to bind, which resolves every child and creates the object. bind can also be
 * called directly on a root inflated elsewhere. Once built, the binding keeps pointing at the same
 * views.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.insets.ProtectionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class FragmentBottomSheetBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final View handle;

    @NonNull
    public final FrameLayout handleContainer;

    @NonNull
    public final ProtectionLayout protectionLayout;

    @NonNull
    public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is done separately below. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    private FragmentBottomSheetBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView fragmentContainer, @NonNull View handle,
            @NonNull FrameLayout handleContainer, @NonNull ProtectionLayout protectionLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.handle = handle;
        this.handleContainer = handleContainer;
        this.protectionLayout = protectionLayout;
    }

    @NonNull
    public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.handle;
            View handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            id = R.id.handle_container;
            FrameLayout handleContainer = ViewBindings.findChildViewById(rootView, id);
            if (handleContainer == null) {
                break missingId;
            }

            id = R.id.protection_layout;
            ProtectionLayout protectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (protectionLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CoordinatorLayout, and any other root type
            // throws ClassCastException here.
            return new FragmentBottomSheetBinding((CoordinatorLayout) rootView, fragmentContainer,
                handle, handleContainer, protectionLayout);
        }
        // Runs only after a break, when id holds the lookup that returned null. For example, a
        // layout without the handle stops at the second lookup, and the message names the handle
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
