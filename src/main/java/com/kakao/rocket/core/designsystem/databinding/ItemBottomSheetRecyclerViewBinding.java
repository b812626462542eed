/*
 * Binds the item_bottom_sheet_recycler_view layout, a RelativeLayout root holding one
 * RecyclerView, and exposes that RecyclerView as rcv. inflate builds the tree and hands its root
 * to bind, which checks that the child exists before constructing the binding, so every instance
 * holds a non-null list.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class ItemBottomSheetRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rcv;

    @NonNull
    public static ItemBottomSheetRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the root by hand gives the root the
        // parent's layout params while letting the caller choose whether it joins the parent. A
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bottom_sheet_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ItemBottomSheetRecyclerViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rcv) {
        this.rootView = rootView;
        this.rcv = rcv;
    }

    @NonNull
    public static ItemBottomSheetRecyclerViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rcv;
            RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
            if (rcv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new ItemBottomSheetRecyclerViewBinding((RelativeLayout) rootView, rcv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
