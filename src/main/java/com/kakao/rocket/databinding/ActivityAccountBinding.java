/*
 * Binds the account screen layout and exposes its list and its custom swipe-refresh container as
 * fields. Callers either inflate the layout through one of two inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which requires each child to exist and otherwise
 * throws a NullPointerException naming the missing ID. The fields are final, so an instance never
 * changes once built.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

/**
 * A view binding class for the activity_account.xml layout file.
 */
public final class ActivityAccountBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvAccount;

    @NonNull
    public final RocketSwipeRefreshLayout swipeContainer;

    /**
     * With no parent, LayoutInflater has nothing to build layout params from. The layout_
     * attributes on the XML root are then not applied.
     */
    public static ActivityAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account, parent, false);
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

    private ActivityAccountBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView rvAccount,
        @NonNull RocketSwipeRefreshLayout swipeContainer
    ) {
        this.rootView = rootView;
        this.rvAccount = rvAccount;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Lookups run in field order, rv_account before swipe_container. If both are absent, only
     * rv_account is named in the exception.
     */
    public static ActivityAccountBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.rv_account;
            RecyclerView rvAccount = ViewBindings.findChildViewById(view, id);
            if (rvAccount == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(view, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The cast succeeds only when the view passed in is the layout's ConstraintLayout
            // root. Any other root type throws ClassCastException here.
            return new ActivityAccountBinding((ConstraintLayout) view, rvAccount, swipeContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
