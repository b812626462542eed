/*
 * Binds the item_td_popup_window_bottom layout, a ConstraintLayout root holding one TextView
 * exposed as txtItem. inflate creates the tree and passes its root to bind, which requires
 * txt_item to be present and otherwise throws a NullPointerException naming that id.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class ItemTdPopupWindowBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtItem;

    @NonNull
    public static ItemTdPopupWindowBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTdPopupWindowBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_td_popup_window_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemTdPopupWindowBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView txtItem) {
        this.rootView = rootView;
        this.txtItem = txtItem;
    }

    @NonNull
    public static ItemTdPopupWindowBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.txt_item;
            // With txt_item the only required child, a null here always leads to the throw below
            // with that id.
            TextView txtItem = ViewBindings.findChildViewById(rootView, id);
            if (txtItem == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new ItemTdPopupWindowBottomBinding((ConstraintLayout) rootView, txtItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
