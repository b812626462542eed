/*
 * Binds the item_td_popup_window layout, a ConstraintLayout root with a count text and a title
 * text. Both inflate overloads build the tree and defer to bind, which finds both children by id,
 * stops at the first one missing and throws with its resource name.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class ItemTdPopupWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id txt_count must be an AppCompatTextView, or the assignment from the lookup
     * fails with ClassCastException.
     */
    @NonNull
    public final AppCompatTextView txtCount;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public static ItemTdPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTdPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the parent only shapes the root's layout params.
        // addView below runs only for a true flag, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_td_popup_window, parent, false);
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

    private ItemTdPopupWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView txtCount, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.txtCount = txtCount;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ItemTdPopupWindowBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // txt_count is looked up before txt_title, so when both are absent the exception
            // reports txt_count.
            id = R.id.txt_count;
            AppCompatTextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new ItemTdPopupWindowBinding((ConstraintLayout) rootView, txtCount, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
