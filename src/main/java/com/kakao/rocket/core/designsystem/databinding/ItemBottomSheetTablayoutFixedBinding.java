/*
 * Binds the fixed tab strip layout, whose root view is itself the TabLayout. No child lookup is
 * needed, and tabs and getRoot return the same object. inflate creates the tree and delegates to
 * bind, which only checks for null and casts.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.kakao.rocket.core.designsystem.R;

public final class ItemBottomSheetTablayoutFixedBinding implements ViewBinding {
    @NonNull
    private final TabLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public static ItemBottomSheetTablayoutFixedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetTablayoutFixedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bottom_sheet_tablayout_fixed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public TabLayout getRoot() {
        return rootView;
    }

    private ItemBottomSheetTablayoutFixedBinding(@NonNull TabLayout rootView,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.tabs = tabs;
    }

    @NonNull
    public static ItemBottomSheetTablayoutFixedBinding bind(@NonNull View rootView) {
        // Without this check, a null root would pass the cast and be stored, because casting null
        // does not throw.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the tab strip itself, and a root that is not a TabLayout throws
        // ClassCastException.
        TabLayout tabs = (TabLayout) rootView;

        return new ItemBottomSheetTablayoutFixedBinding((TabLayout) rootView, tabs);
    }
}
