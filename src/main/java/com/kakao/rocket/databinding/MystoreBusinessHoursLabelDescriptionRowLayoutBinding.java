/*
 * Binds a ConstraintLayout root with two required TextViews, text_description_type and
 * text_description_value. Both inflate overloads produce the view tree and pass it to bind; bind
 * can also wrap an existing view. An instance exists only after bind found both TextViews, so
 * neither public field is null.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

/**
 * Binding impl to access views in mystore_business_hours_label_description_row_layout.xml
 */
public final class MystoreBusinessHoursLabelDescriptionRowLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching below rootView; a TextView with the same id elsewhere in the window is
     * not used.
     */
    @NonNull
    public final TextView textDescriptionType;

    @NonNull
    public final TextView textDescriptionValue;

    @NonNull
    public static MystoreBusinessHoursLabelDescriptionRowLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Gives a detached view tree; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MystoreBusinessHoursLabelDescriptionRowLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false regardless of attachToParent; attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mystore_business_hours_label_description_row_layout, parent, false);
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

    private MystoreBusinessHoursLabelDescriptionRowLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textDescriptionType, @NonNull TextView textDescriptionValue) {
        this.rootView = rootView;
        this.textDescriptionType = textDescriptionType;
        this.textDescriptionValue = textDescriptionValue;
    }

    @NonNull
    public static MystoreBusinessHoursLabelDescriptionRowLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the throw after the block reports the first one
        // that failed.
        int id;
        missingId: {
            // Checked first, so if both TextViews are missing, the exception names
            // text_description_type.
            id = R.id.text_description_type;
            TextView textDescriptionType = ViewBindings.findChildViewById(rootView, R.id.text_description_type);
            if (textDescriptionType == null) {
                break missingId;
            }

            // Reached only after text_description_type was found; a missing value view leaves id
            // set to R.id.text_description_value.
            id = R.id.text_description_value;
            TextView textDescriptionValue = ViewBindings.findChildViewById(rootView, R.id.text_description_value);
            if (textDescriptionValue == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout; any other view type
            // fails here with a ClassCastException.
            return new MystoreBusinessHoursLabelDescriptionRowLayoutBinding(((ConstraintLayout)rootView),
                    textDescriptionType, textDescriptionValue);
        }
        // getResourceName gives the full resource name of the failing id, so the message names the
        // view as declared in XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
