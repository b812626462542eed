/*
 * Binds a layout whose root view is a RecyclerView, exposed both as the root and as rvMonths. bind
 * does no child lookup. It rejects a null view and casts the given one, so both fields refer to
 * the same RecyclerView.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.rocket.core.designsystem.R;

public final class LayoutRangePickerCalendarViewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvMonths;

    private LayoutRangePickerCalendarViewBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvMonths) {
        this.rootView = rootView;
        this.rvMonths = rvMonths;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRangePickerCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRangePickerCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_range_picker_calendar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRangePickerCalendarViewBinding bind(@NonNull View rootView) {
        // This check is explicit because no lookup runs that would otherwise fail on a missing
        // view. The message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rvMonths is the root itself, so a root of any other class fails here with a
        // ClassCastException.
        RecyclerView rvMonths = (RecyclerView) rootView;

        return new LayoutRangePickerCalendarViewBinding((RecyclerView) rootView, rvMonths);
    }
}
