/*
 * Holds typed references to the two text views of one account list row. It builds them either by
 * inflating the row layout or by binding a view that is already inflated. Both inflate overloads
 * end in bind, which looks up each required child by ID and stops at the first one that is absent.
 * getRoot returns the root that bind cast and stored.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * A view binding class for the account_list_item.xml layout file.
 */
public final class AccountListItemBinding implements ViewBinding {

    /**
     * Set once in bind. The view passed there must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvLogout;

    public static AccountListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so bind always gets the row itself rather than the
        // parent. The parent, when given, only supplies layout params. Passing attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.account_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private AccountListItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView tvEmail,
        @NonNull TextView tvLogout
    ) {
        this.rootView = rootView;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
    }

    public static AccountListItemBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup, so after a break it still holds the ID that
        // failed. For example, if tv_email is found but tv_logout is null, the exception names
        // tv_logout.
        missingId: {
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(view, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(view, id);
            if (tvLogout == null) {
                break missingId;
            }

            return new AccountListItemBinding((ConstraintLayout) view, tvEmail, tvLogout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
