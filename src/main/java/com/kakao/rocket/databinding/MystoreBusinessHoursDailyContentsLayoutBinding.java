/*
 * Binds a ConstraintLayout root and five required children: a nested ConstraintLayout, a
 * LinearLayout, a design-system Switch and two TextViews. Callers either inflate the layout
 * through one of the two inflate overloads or hand an already inflated view to bind. Both routes
 * end in bind, which looks up the children in a fixed order and either builds the binding or
 * throws. The fields are final and assigned once in the private constructor, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.Switch;

/**
 * Binding impl to access views in mystore_business_hours_daily_contents_layout.xml
 */
public final class MystoreBusinessHoursDailyContentsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching below rootView, so this nested ConstraintLayout is a different view from
     * rootView even though both share the type.
     */
    @NonNull
    public final ConstraintLayout layEarlyClosing;

    @NonNull
    public final LinearLayout llDaysSchedule;

    @NonNull
    public final Switch swEarlyClosing;

    @NonNull
    public final TextView tvEarlyClosingDescription;

    @NonNull
    public final TextView tvEarlyClosingTitle;

    @NonNull
    public static MystoreBusinessHoursDailyContentsLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container against which to resolve the root's
        // layout_* attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursDailyContentsLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and calling addView separately keeps the parent's layout
        // parameters while letting bind receive the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.mystore_business_hours_daily_contents_layout, parent, false);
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

    private MystoreBusinessHoursDailyContentsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layEarlyClosing, @NonNull LinearLayout llDaysSchedule,
            @NonNull Switch swEarlyClosing, @NonNull TextView tvEarlyClosingDescription,
            @NonNull TextView tvEarlyClosingTitle) {
        this.rootView = rootView;
        this.layEarlyClosing = layEarlyClosing;
        this.llDaysSchedule = llDaysSchedule;
        this.swEarlyClosing = swEarlyClosing;
        this.tvEarlyClosingDescription = tvEarlyClosingDescription;
        this.tvEarlyClosingTitle = tvEarlyClosingTitle;
    }

    @NonNull
    public static MystoreBusinessHoursDailyContentsLayoutBinding bind(@NonNull View rootView) {
        // The labelled block lets every failed lookup jump to one shared error path instead of
        // repeating the throw five times.
        int id;
        missingId: {
            id = R.id.lay_early_closing;
            ConstraintLayout layEarlyClosing = ViewBindings.findChildViewById(rootView, R.id.lay_early_closing);
            if (layEarlyClosing == null) {
                break missingId;
            }

            id = R.id.ll_days_schedule;
            LinearLayout llDaysSchedule = ViewBindings.findChildViewById(rootView, R.id.ll_days_schedule);
            if (llDaysSchedule == null) {
                break missingId;
            }

            // findChildViewById is generic, so the type check happens at this assignment: if the
            // view with id sw_early_closing is not a Switch, a ClassCastException is thrown
            // instead of the missing-view error.
            id = R.id.sw_early_closing;
            Switch swEarlyClosing = ViewBindings.findChildViewById(rootView, R.id.sw_early_closing);
            if (swEarlyClosing == null) {
                break missingId;
            }

            id = R.id.tv_early_closing_description;
            TextView tvEarlyClosingDescription = ViewBindings.findChildViewById(rootView, R.id.tv_early_closing_description);
            if (tvEarlyClosingDescription == null) {
                break missingId;
            }

            id = R.id.tv_early_closing_title;
            TextView tvEarlyClosingTitle = ViewBindings.findChildViewById(rootView, R.id.tv_early_closing_title);
            if (tvEarlyClosingTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; the cast then requires the
            // passed view to be a ConstraintLayout.
            return new MystoreBusinessHoursDailyContentsLayoutBinding((ConstraintLayout) rootView,
                    layEarlyClosing, llDaysSchedule, swEarlyClosing, tvEarlyClosingDescription,
                    tvEarlyClosingTitle);
        }
        // getResourceName turns the id left by the last assignment into its full resource name for
        // the message. For instance, a missing tv_early_closing_title gives a name ending in
        // id/tv_early_closing_title.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning null, so a caller can't receive a binding with some
        // fields unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
