/*
 * Binds the dialog-buttons layout. inflate produces the root, and bind resolves four child views
 * in order, throwing a NullPointerException that names the first missing ID. The root is a
 * ConstraintLayout. The three button IDs are the same ones LayoutDialogButtonsVerticalBinding
 * looks up, so both bindings expose their buttons under the same field names.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class LayoutDialogButtonsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnNeutral;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final LinearLayout endContainer;

    /**
     * Private, so only bind constructs it, after checking that all four views are non-null.
     */
    private LayoutDialogButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnNegative, @NonNull Button btnNeutral, @NonNull Button btnPositive,
            @NonNull LinearLayout endContainer) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
        this.endContainer = endContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this layout's ConstraintLayout root. Attaching,
        // when asked for, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks btn_negative, btn_neutral, btn_positive, then end_container, and the first one absent
     * is the one named in the exception.
     */
    @NonNull
    public static LayoutDialogButtonsBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_negative;
            // findChildViewById yields null when no view beneath rootView has the ID, which sends
            // control to the error path.
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_neutral;
            Button btnNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutral == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            Button btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.end_container;
            LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
            if (endContainer == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout root, so any other class fails here with a
            // ClassCastException after all lookups pass.
            return new LayoutDialogButtonsBinding((ConstraintLayout) rootView, btnNegative,
                btnNeutral, btnPositive, endContainer);
        }
        // id holds the failed lookup's ID, turned into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
