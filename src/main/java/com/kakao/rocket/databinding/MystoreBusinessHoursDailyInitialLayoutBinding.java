/*
 * Binds a layout whose root is a LinearLayout rather than a ConstraintLayout and exposes three
 * SquareButton children. Inflation goes through inflate, which defers to bind. bind finds
 * btn_allday, btn_weekdays and btn_weekend in that order and builds the binding only when all
 * three exist.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.SquareButton;

/**
 * Binding impl to access views in mystore_business_hours_daily_initial_layout.xml
 */
public final class MystoreBusinessHoursDailyInitialLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout so getRoot can return it without a cast at the call site; bind's cast
     * enforces that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SquareButton btnAllday;

    @NonNull
    public final SquareButton btnWeekdays;

    @NonNull
    public final SquareButton btnWeekend;

    @NonNull
    public static MystoreBusinessHoursDailyInitialLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursDailyInitialLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mystore_business_hours_daily_initial_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws a NullPointerException,
            // so the three-argument overload needs a parent whenever attaching is requested.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private MystoreBusinessHoursDailyInitialLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull SquareButton btnAllday, @NonNull SquareButton btnWeekdays,
            @NonNull SquareButton btnWeekend) {
        this.rootView = rootView;
        this.btnAllday = btnAllday;
        this.btnWeekdays = btnWeekdays;
        this.btnWeekend = btnWeekend;
    }

    @NonNull
    public static MystoreBusinessHoursDailyInitialLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If btn_allday and btn_weekdays are present but btn_weekend is missing, id ends as
            // R.id.btn_weekend, and that name is used in the exception.
            id = R.id.btn_allday;
            SquareButton btnAllday = ViewBindings.findChildViewById(rootView, R.id.btn_allday);
            if (btnAllday == null) {
                break missingId;
            }

            id = R.id.btn_weekdays;
            SquareButton btnWeekdays = ViewBindings.findChildViewById(rootView, R.id.btn_weekdays);
            if (btnWeekdays == null) {
                break missingId;
            }

            id = R.id.btn_weekend;
            SquareButton btnWeekend = ViewBindings.findChildViewById(rootView, R.id.btn_weekend);
            if (btnWeekend == null) {
                break missingId;
            }

            // A view whose root is not a LinearLayout fails at this cast even if all three button
            // ids are found beneath it.
            return new MystoreBusinessHoursDailyInitialLayoutBinding(((LinearLayout)rootView),
                    btnAllday, btnWeekdays, btnWeekend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
