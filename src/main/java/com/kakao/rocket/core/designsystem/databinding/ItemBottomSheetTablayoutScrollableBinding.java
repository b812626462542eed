/*
 * Binds the scrollable tab strip layout, whose root is the TabLayout itself, exposed both as tabs
 * and through getRoot. Both inflate paths end in bind, which rejects a null root and casts it
 * without searching for children.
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

public final class ItemBottomSheetTablayoutScrollableBinding implements ViewBinding {
    @NonNull
    private final TabLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public static ItemBottomSheetTablayoutScrollableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetTablayoutScrollableBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. The root joins it below only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bottom_sheet_tablayout_scrollable, parent, false);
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

    private ItemBottomSheetTablayoutScrollableBinding(@NonNull TabLayout rootView,
            @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.tabs = tabs;
    }

    @NonNull
    public static ItemBottomSheetTablayoutScrollableBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting null would succeed, which is why the null check comes first. A root that is not
        // a TabLayout throws ClassCastException.
        TabLayout tabs = (TabLayout) rootView;

        return new ItemBottomSheetTablayoutScrollableBinding((TabLayout) rootView, tabs);
    }
}
