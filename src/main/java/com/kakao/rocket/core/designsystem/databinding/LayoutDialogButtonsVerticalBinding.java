/*
 * Binds the vertical dialog-buttons layout, whose root is a LinearLayout and which holds negative,
 * neutral and positive buttons. It looks up the same three button IDs as
 * LayoutDialogButtonsBinding but has no endContainer, so code switching between the two can only
 * rely on the buttons. inflate hands the root to bind, which resolves the buttons in order and
 * throws a NullPointerException naming the first missing ID.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class LayoutDialogButtonsVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnNeutral;

    @NonNull
    public final Button btnPositive;

    private LayoutDialogButtonsVerticalBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnNegative, @NonNull Button btnNeutral, @NonNull Button btnPositive) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogButtonsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogButtonsVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate keeps attachToRoot false so it returns the LinearLayout root. addView attaches
        // it only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_dialog_buttons_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogButtonsVerticalBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // If btn_negative is present but btn_neutral is not, the block exits at the second check
        // and the message names btn_neutral.
        missingId: {
            id = R.id.btn_negative;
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

            // A root that is not a LinearLayout fails this cast with a ClassCastException even
            // though all three buttons were found.
            return new LayoutDialogButtonsVerticalBinding((LinearLayout) rootView, btnNegative,
                btnNeutral, btnPositive);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
