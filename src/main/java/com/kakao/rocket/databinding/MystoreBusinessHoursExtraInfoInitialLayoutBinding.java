/*
 * Binds a ConstraintLayout root with a single required TextView, tv_extra_info. The inflate
 * overloads and direct callers all reach bind, which performs the one lookup and either builds the
 * binding or throws.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Binding impl to access views in mystore_business_hours_extra_info_initial_layout.xml
 */
public final class MystoreBusinessHoursExtraInfoInitialLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvExtraInfo;

    @NonNull
    public static MystoreBusinessHoursExtraInfoInitialLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_* attributes are not resolved, and the caller must
        // attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursExtraInfoInitialLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; addView attaches it only
        // if attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.mystore_business_hours_extra_info_initial_layout, parent, false);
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

    private MystoreBusinessHoursExtraInfoInitialLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvExtraInfo) {
        this.rootView = rootView;
        this.tvExtraInfo = tvExtraInfo;
    }

    @NonNull
    public static MystoreBusinessHoursExtraInfoInitialLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single required child, the labelled block has one exit, so id is
            // R.id.tv_extra_info whenever the throw is reached.
            id = R.id.tv_extra_info;
            TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, R.id.tv_extra_info);
            if (tvExtraInfo == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown even though the TextView was found.
            return new MystoreBusinessHoursExtraInfoInitialLayoutBinding(((ConstraintLayout)rootView),
                    tvExtraInfo);
        }
        // Builds the message from the full resource name of tv_extra_info, not from the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
