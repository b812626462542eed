/*
 * Inflates or wraps a layout with a ConstraintLayout root and exposes three views inside it as
 * typed final fields: two text views and an image view. Both inflate overloads hand the root to
 * bind. bind looks up the three IDs in order and either constructs the binding or throws an
 * exception naming the first ID not found.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvViewholderLayerSelectorItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView guideTextView;

    @NonNull
    public final AppCompatImageView imageCheck;

    @NonNull
    public final AppCompatTextView textView;

    private KtvViewholderLayerSelectorItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView guideTextView, @NonNull AppCompatImageView imageCheck,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.guideTextView = guideTextView;
        this.imageCheck = imageCheck;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KtvViewholderLayerSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params, and the caller must add getRoot
        // somewhere itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params, because the inflater never attaches. With
     * attachToParent true, a non-null parent is required because addView is called on it.
     */
    @NonNull
    public static KtvViewholderLayerSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_viewholder_layer_selector_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KtvViewholderLayerSelectorItemBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so that after a break it identifies the missing view for
        // the exception below.
        int id;
        missingId:
        {
            id = R.id.guide_text_view;
            // Looks only below the root, never at the root itself. A view of another class under
            // this ID fails with a ClassCastException here.
            AppCompatTextView guideTextView = ViewBindings.findChildViewById(rootView, id);
            if (guideTextView == null) {
                break missingId;
            }
            id = R.id.image_check;
            AppCompatImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageCheck == null) {
                break missingId;
            }
            id = R.id.text_view;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. A root of another type than
            // ConstraintLayout fails on this cast.
            return new KtvViewholderLayerSelectorItemBinding((ConstraintLayout) rootView, guideTextView, imageCheck,
                    textView);
        }
        // Example: if the check image is absent, the break leaves id at its ID, and the exception
        // message ends with that package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
