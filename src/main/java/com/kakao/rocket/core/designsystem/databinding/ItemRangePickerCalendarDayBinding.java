/*
 * Binds the item_range_picker_calendar_day layout, a FrameLayout root around the TextView tvDay.
 * The inflate methods create the view and delegate to bind, which resolves tvDay by id and throws
 * if the layout lacks it.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;

public final class ItemRangePickerCalendarDayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public static ItemRangePickerCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRangePickerCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. It is attached below only for a
        // true flag, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.item_range_picker_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemRangePickerCalendarDayBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvDay) {
        this.rootView = rootView;
        this.tvDay = tvDay;
    }

    @NonNull
    public static ItemRangePickerCalendarDayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_day;
            // A null result means no view under the root has the tv_day id. Control then jumps
            // past the return to the throw.
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemRangePickerCalendarDayBinding((FrameLayout) rootView, tvDay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
