/*
 * Binds a dialog layout whose FrameLayout root holds two StyledDialogNumberPicker fields, two
 * buttons and two title TextViews. inflate turns the layout resource into views and routes the
 * root through bind. bind resolves the six children by id one after another, nesting each lookup
 * inside the success of the previous one. A fully bound instance keeps final references, so the
 * pickers and buttons can be set up directly from the fields.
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

public final class RangeNumberPickerDialogFragmentBinding implements ViewBinding {
    public final Button cancelBtn;
    public final StyledDialogNumberPicker endNumberPicker;
    public final Button okBtn;
    private final FrameLayout rootView;
    public final StyledDialogNumberPicker startNumberPicker;
    public final TextView tvEndTitle;
    public final TextView tvStartTitle;

    public static RangeNumberPickerDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static RangeNumberPickerDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only so layout parameters can be derived. The real add to viewGroup
        // is conditional below, which keeps the view passed to bind the inflated FrameLayout.
        View root = layoutInflater.inflate(R.layout.range_number_picker_dialog_fragment, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null viewGroup throws here, before bind runs.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private RangeNumberPickerDialogFragmentBinding(FrameLayout rootView, Button cancelBtn, StyledDialogNumberPicker endNumberPicker, Button okBtn, StyledDialogNumberPicker startNumberPicker, TextView tvEndTitle, TextView tvStartTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.endNumberPicker = endNumberPicker;
        this.okBtn = okBtn;
        this.startNumberPicker = startNumberPicker;
        this.tvEndTitle = tvEndTitle;
        this.tvStartTitle = tvStartTitle;
    }

    /**
     * Checks run in the order cancel, end picker, ok, start picker, end title, start title. id is
     * reassigned before each lookup, so the message reports the first failing id, and later views
     * are not looked up. If both ok_btn and tv_start_title are absent, only ok_btn is named.
     */
    public static RangeNumberPickerDialogFragmentBinding bind(View view) {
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
                        id = R.id.tv_end_title;
                        TextView tvEndTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvEndTitle != null) {
                            id = R.id.tv_start_title;
                            TextView tvStartTitle = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvStartTitle != null) {
                                // The root cast comes last, after every child is found. A root of
                                // another type fails with ClassCastException instead of the
                                // missing-view message.
                                return new RangeNumberPickerDialogFragmentBinding((FrameLayout) view, cancelBtn, endNumberPicker, okBtn, startNumberPicker, tvEndTitle, tvStartTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id then holds that view's id. Example:
        // cancel_btn through start_number_picker are found but tv_end_title is null, so id stays
        // R.id.tv_end_title and getResourceName turns it into its full package:type/entry name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
