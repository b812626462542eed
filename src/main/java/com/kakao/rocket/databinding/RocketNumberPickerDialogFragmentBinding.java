/*
 * Binds a single-picker dialog layout: a FrameLayout root with one StyledDialogNumberPicker, ok
 * and cancel buttons and a title TextView. inflate creates the tree from the layout resource and
 * passes its root to bind. bind fetches the four children by id in order and builds the binding
 * only when all are found.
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

public final class RocketNumberPickerDialogFragmentBinding implements ViewBinding {
    public final Button cancelBtn;
    public final StyledDialogNumberPicker numberPicker;
    public final Button okBtn;
    private final FrameLayout rootView;
    public final TextView tvTitle;

    public static RocketNumberPickerDialogFragmentBinding inflate(LayoutInflater layoutInflater) {
        // No parent is supplied, so nothing is attached and the root's XML layout parameters stay
        // unresolved until it is added somewhere.
        return inflate(layoutInflater, null, false);
    }

    public static RocketNumberPickerDialogFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Keeps attachment off so bind is handed the inflated root, not viewGroup.
        View root = layoutInflater.inflate(R.layout.rocket_number_picker_dialog_fragment, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup here throws NullPointerException, so callers asking to attach must
            // pass a parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private RocketNumberPickerDialogFragmentBinding(FrameLayout rootView, Button cancelBtn, StyledDialogNumberPicker numberPicker, Button okBtn, TextView tvTitle) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.numberPicker = numberPicker;
        this.okBtn = okBtn;
        this.tvTitle = tvTitle;
    }

    /**
     * Looks up cancel, picker, ok and title in that order. id keeps the id of the first one
     * missing, so the NullPointerException names it. A root other than FrameLayout fails the cast
     * only after all four are found.
     */
    public static RocketNumberPickerDialogFragmentBinding bind(View view) {
        int id = R.id.cancel_btn;
        Button cancelBtn = (Button) ViewBindings.findChildViewById(view, id);
        if (cancelBtn != null) {
            id = R.id.number_picker;
            StyledDialogNumberPicker numberPicker = (StyledDialogNumberPicker) ViewBindings.findChildViewById(view, id);
            if (numberPicker != null) {
                id = R.id.ok_btn;
                Button okBtn = (Button) ViewBindings.findChildViewById(view, id);
                if (okBtn != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        return new RocketNumberPickerDialogFragmentBinding((FrameLayout) view, cancelBtn, numberPicker, okBtn, tvTitle);
                    }
                }
            }
        }
        // Example: cancel_btn and number_picker are found but ok_btn is missing. id is
        // R.id.ok_btn, and tv_title is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
