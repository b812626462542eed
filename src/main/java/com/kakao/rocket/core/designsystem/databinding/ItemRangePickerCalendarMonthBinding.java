/*
 * Binds the item_range_picker_calendar_month layout, a ConstraintLayout root holding a GridLayout,
 * left and right ImageViews, a LinearLayout and a TextView. inflate builds the tree and passes the
 * root to bind, which looks up the five children in a fixed order and constructs the binding only
 * when all are found. A failed lookup ends the search, so the exception names only the first
 * missing view in that order.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class ItemRangePickerCalendarMonthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GridLayout glDays;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout layWeek;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public static ItemRangePickerCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRangePickerCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding the root to the parent is left to the check below, so passing a parent with
        // attachToParent false only gives the root parent layout params.
        View root = inflater.inflate(R.layout.item_range_picker_calendar_month, parent, false);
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

    private ItemRangePickerCalendarMonthBinding(@NonNull ConstraintLayout rootView,
            @NonNull GridLayout glDays, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
            @NonNull LinearLayout layWeek, @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.glDays = glDays;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.layWeek = layWeek;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public static ItemRangePickerCalendarMonthBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Order matters for the error: if both gl_days and tv_month are missing, the message
            // names gl_days because its lookup runs first.
            id = R.id.gl_days;
            GridLayout glDays = ViewBindings.findChildViewById(rootView, id);
            if (glDays == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.lay_week;
            LinearLayout layWeek = ViewBindings.findChildViewById(rootView, id);
            if (layWeek == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, and the cast throws ClassCastException for any
            // other root.
            return new ItemRangePickerCalendarMonthBinding((ConstraintLayout) rootView, glDays,
                ivLeft, ivRight, layWeek, tvMonth);
        }
        // getResourceName turns the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
