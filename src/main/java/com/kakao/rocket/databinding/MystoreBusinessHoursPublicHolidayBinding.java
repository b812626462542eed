/*
 * Binds a ConstraintLayout root holding a FrameLayout and a TextView. The inflate overloads create
 * the view tree and defer to bind, which can also be called directly on an existing view. bind
 * requires fl_contents and then tv_public_holiday, and only when both exist does it call the
 * private constructor.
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
 * Binding impl to access views in mystore_business_hours_public_holiday.xml
 */
public final class MystoreBusinessHoursPublicHolidayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContents;

    /**
     * Holds the TextView with id tv_public_holiday found below rootView; it is non-null for every
     * instance because bind throws before construction if it is missing.
     */
    @NonNull
    public final TextView tvPublicHoliday;

    @NonNull
    public static MystoreBusinessHoursPublicHolidayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursPublicHolidayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters only; it is attached separately by
        // addView when requested.
        View root = inflater.inflate(R.layout.mystore_business_hours_public_holiday, parent, false);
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

    private MystoreBusinessHoursPublicHolidayBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flContents, @NonNull TextView tvPublicHoliday) {
        this.rootView = rootView;
        this.flContents = flContents;
        this.tvPublicHoliday = tvPublicHoliday;
    }

    @NonNull
    public static MystoreBusinessHoursPublicHolidayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // fl_contents is looked up first, so when both children are missing, the exception
            // names fl_contents.
            id = R.id.fl_contents;
            FrameLayout flContents = ViewBindings.findChildViewById(rootView, R.id.fl_contents);
            if (flContents == null) {
                break missingId;
            }

            // Reached only after fl_contents was found; a missing tv_public_holiday leaves id set
            // to R.id.tv_public_holiday.
            id = R.id.tv_public_holiday;
            TextView tvPublicHoliday = ViewBindings.findChildViewById(rootView, R.id.tv_public_holiday);
            if (tvPublicHoliday == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; any other view type
            // fails here with a ClassCastException.
            return new MystoreBusinessHoursPublicHolidayBinding(((ConstraintLayout)rootView),
                    flContents, tvPublicHoliday);
        }
        // The id left by the failed lookup is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
