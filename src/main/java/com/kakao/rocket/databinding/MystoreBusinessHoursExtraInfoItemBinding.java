/*
 * Binds a ConstraintLayout root holding a FrameLayout and a TextView. Callers inflate through one
 * of the inflate overloads or call bind on an existing view. bind requires both children, checking
 * fl_contents first and tv_extra_info second, and stores them in final fields.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Binding impl to access views in mystore_business_hours_extra_info_item.xml
 */
public final class MystoreBusinessHoursExtraInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContents;

    /**
     * tv_extra_info is also used as an id in other layouts; the lookup only searches below this
     * binding's rootView, so a view from another layout is not picked up.
     */
    @NonNull
    public final TextView tvExtraInfo;

    @NonNull
    public static MystoreBusinessHoursExtraInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view tree; the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursExtraInfoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false, so the returned root is the inflated ConstraintLayout
        // itself, which is what bind expects to cast.
        View root = inflater.inflate(R.layout.mystore_business_hours_extra_info_item, parent, false);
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

    private MystoreBusinessHoursExtraInfoItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContents, @NonNull TextView tvExtraInfo) {
        this.rootView = rootView;
        this.flContents = flContents;
        this.tvExtraInfo = tvExtraInfo;
    }

    @NonNull
    public static MystoreBusinessHoursExtraInfoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so when both children are missing, the exception names fl_contents.
            id = R.id.fl_contents;
            FrameLayout flContents = ViewBindings.findChildViewById(rootView, R.id.fl_contents);
            if (flContents == null) {
                break missingId;
            }

            // Reached only after fl_contents was found; a missing tv_extra_info leaves id set to
            // R.id.tv_extra_info.
            id = R.id.tv_extra_info;
            TextView tvExtraInfo = ViewBindings.findChildViewById(rootView, R.id.tv_extra_info);
            if (tvExtraInfo == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; any other view type
            // fails here with a ClassCastException.
            return new MystoreBusinessHoursExtraInfoItemBinding(((ConstraintLayout)rootView),
                    flContents, tvExtraInfo);
        }
        // Converts the failing id into its resource name so the exception identifies the view by
        // its XML id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
