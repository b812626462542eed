/*
 * Binds a ConstraintLayout root with four required children: a Guideline, an ImageView, a
 * LinearLayout and a TextView. inflate creates the view tree and hands it to bind, or callers pass
 * their own view to bind. bind resolves the children in field order and either constructs the
 * binding through the private constructor or throws naming the first missing id.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Binding impl to access views in mystore_business_hours_label_description_layout.xml
 */
public final class MystoreBusinessHoursLabelDescriptionLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is a View from the ConstraintLayout library, so it is looked up and required the
     * same way as the visible children; a layout without it can't be bound.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final LinearLayout llDescriptions;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public static MystoreBusinessHoursLabelDescriptionLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursLabelDescriptionLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so bind receives the
        // inflated root itself and not the parent.
        View root = inflater.inflate(R.layout.mystore_business_hours_label_description_layout, parent, false);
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

    private MystoreBusinessHoursLabelDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline, @NonNull ImageView ivIcon,
            @NonNull LinearLayout llDescriptions, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.ivIcon = ivIcon;
        this.llDescriptions = llDescriptions;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public static MystoreBusinessHoursLabelDescriptionLayoutBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it identifies the
        // failing child.
        int id;
        missingId: {
            // The Guideline is checked first, so when several children are missing, only guideline
            // is named in the exception.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            // Reached after guideline and iv_icon were found; if ll_descriptions is missing, id is
            // R.id.ll_descriptions when the block exits.
            id = R.id.ll_descriptions;
            LinearLayout llDescriptions = ViewBindings.findChildViewById(rootView, R.id.ll_descriptions);
            if (llDescriptions == null) {
                break missingId;
            }

            id = R.id.tv_label;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
            if (tvLabel == null) {
                break missingId;
            }

            // Only reached after four successful lookups; the cast requires the passed view to be
            // a ConstraintLayout, otherwise a ClassCastException is thrown.
            return new MystoreBusinessHoursLabelDescriptionLayoutBinding(((ConstraintLayout)rootView),
                    guideline, ivIcon, llDescriptions, tvLabel);
        }
        // The resource name is read through the root view's Resources and appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
