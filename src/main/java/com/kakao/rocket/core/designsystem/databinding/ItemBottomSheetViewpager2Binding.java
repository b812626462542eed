/*
 * Binds a layout whose FrameLayout root wraps a ViewPager2, exposed as pager. inflate builds the
 * tree and hands the root to bind, which resolves the pager by id and throws if it is absent, so a
 * binding is never created without one.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.kakao.rocket.core.designsystem.R;

public final class ItemBottomSheetViewpager2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public static ItemBottomSheetViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to shape the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetViewpager2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because the root is added with addView
        // below.
        View root = inflater.inflate(R.layout.item_bottom_sheet_viewpager2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemBottomSheetViewpager2Binding(@NonNull FrameLayout rootView,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @NonNull
    public static ItemBottomSheetViewpager2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required child, id at the throw below can only be the pager id.
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Requires a FrameLayout root, and any other root type throws ClassCastException.
            return new ItemBottomSheetViewpager2Binding((FrameLayout) rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
