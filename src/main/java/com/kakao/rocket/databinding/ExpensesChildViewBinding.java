/*
 * Binds expenses_child_view, a LinearLayout holding title, amount and type TextViews, to typed
 * references. inflate builds the views and passes the root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It finds the three TextViews beneath the root, stopping
 * at the first absent one, then casts the root and stores everything in a final holder.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ExpensesChildViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expensesAmount;

    @NonNull
    public final TextView expensesTitle;

    @NonNull
    public final TextView tvExpensesType;

    @NonNull
    public static ExpensesChildViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpensesChildViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and then attaches by hand if asked. Passing true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.expenses_child_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ExpensesChildViewBinding(@NonNull LinearLayout rootView, @NonNull TextView expensesAmount,
            @NonNull TextView expensesTitle, @NonNull TextView tvExpensesType) {
        this.rootView = rootView;
        this.expensesAmount = expensesAmount;
        this.expensesTitle = expensesTitle;
        this.tvExpensesType = tvExpensesType;
    }

    @NonNull
    public static ExpensesChildViewBinding bind(@NonNull View rootView) {

        // Looks up each required child in turn; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.expenses_amount;
            // findChildViewById searches only the views below rootView, so an id placed on the
            // root itself would not satisfy this check.
            TextView expensesAmount = ViewBindings.findChildViewById(rootView, id);
            if (expensesAmount == null) {
                break missingId;
            }

            id = R.id.expenses_title;
            TextView expensesTitle = ViewBindings.findChildViewById(rootView, id);
            if (expensesTitle == null) {
                break missingId;
            }

            id = R.id.tv_expenses_type;
            TextView tvExpensesType = ViewBindings.findChildViewById(rootView, id);
            if (tvExpensesType == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found. A
            // different root type throws a ClassCastException here, not the missing-view error.
            return new ExpensesChildViewBinding((LinearLayout) rootView, expensesAmount, expensesTitle, tvExpensesType);
        }
        // For example, if expenses_title and expenses_amount exist but tv_expenses_type does not,
        // id equals R.id.tv_expenses_type and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
