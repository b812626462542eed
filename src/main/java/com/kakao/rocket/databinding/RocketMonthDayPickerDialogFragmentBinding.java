/*
 * Binds a dialog layout whose FrameLayout root holds two StyledDialogNumberPicker fields, ok and
 * cancel buttons, a title and two subtitle TextViews. inflate builds views from the layout
 * resource and feeds the root into bind. bind resolves the seven children in sequence, each lookup
 * guarded by the success of the one before. It shares the ids cancel_btn, end_number_picker,
 * ok_btn and start_number_picker with RangeNumberPickerDialogFragmentBinding, while its texts use
 * tv_end_subtitle, tv_start_subtitle and tv_title.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.talk.widget.StyledDialogNumberPicker;

public final class RocketMonthDayPickerDialogFragmentBinding implements ViewBinding {
    public final Button cancelBtn;
    public final StyledDialogNumberPicker endNumberPicker;
    public final Button okBtn;
    private final FrameLayout rootView;
    public final StyledDialogNumberPicker startNumberPicker;
    public final TextView tvEndSubtitle;
    public final TextView tvStartSubtitle;
    public final TextView tvTitle;

    public static RocketMonthDayPickerDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and no attach, the root is inflated standalone and its XML layout
        // parameters are dropped.
        return inflate(layoutInflater, null, false);
    }

    public static RocketMonthDayPickerDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps inflate's return value the layout root. With true, inflate would
        // return viewGroup, so bind would search viewGroup's children and cast viewGroup to
        // FrameLayout.
        View root = layoutInflater.inflate(R.layout.rocket_month_day_picker_dialog_fragment, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup. The child is added after inflation with its layout
            // parameters already derived from viewGroup.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private RocketMonthDayPickerDialogFragmentBinding(FrameLayout rootView, Button cancelBtn, StyledDialogNumberPicker endNumberPicker, Button okBtn, StyledDialogNumberPicker startNumberPicker, TextView tvEndSubtitle, TextView tvStartSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.endNumberPicker = endNumberPicker;
        this.okBtn = okBtn;
        this.startNumberPicker = startNumberPicker;
        this.tvEndSubtitle = tvEndSubtitle;
        this.tvStartSubtitle = tvStartSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Seven lookups run in a fixed order: cancel, end picker, ok, start picker, end subtitle,
     * start subtitle, title. id is updated before each, so the exception names the first id not
     * found, and the rest are skipped. Reordering these checks changes which id is reported when
     * several are absent.
     */
    public static RocketMonthDayPickerDialogFragmentBinding bind(View view) {
        int id = R.id.cancel_btn;
        Button cancelBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (cancelBtn != null) {
            id = R.id.end_number_picker;
            StyledDialogNumberPicker endNumberPicker = (StyledDialogNumberPicker) ViewBindings.findChildViewById(view, id);
            if (endNumberPicker != null) {
                id = R.id.ok_btn;
                Button okBtn = (Button) ViewBindings.findChildViewById(view, id);
                if (okBtn != null) {
                    id = R.id.start_number_picker;
                    StyledDialogNumberPicker startNumberPicker = (StyledDialogNumberPicker) ViewBindings.findChildViewById(view, id);
                    if (startNumberPicker != null) {
                        id = R.id.tv_end_subtitle;
                        TextView tvEndSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvEndSubtitle != null) {
                            id = R.id.tv_start_subtitle;
                            TextView tvStartSubtitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvStartSubtitle != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    // All seven children exist at this point, and only now is the
                                    // root cast. A root that is not a FrameLayout throws
                                    // ClassCastException here.
                                    return new RocketMonthDayPickerDialogFragmentBinding((FrameLayout) view, cancelBtn, endNumberPicker, okBtn, startNumberPicker, tvEndSubtitle, tvStartSubtitle, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: tv_title is checked last, so a layout lacking only tv_title passes six lookups
        // and then reports tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
