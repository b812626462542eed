/*
 * Wraps the AI message screen: an info icon, a Lottie guide animation, a template list, a
 * design-system text field and a title. inflate builds the root view and hands it to bind. bind
 * resolves the five children in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find. All references are final, so a binding stays tied to the view tree
 * it was built from, and a new tree needs a new bind call.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.TextField;

/**
 * A view binding class for the activity_ai_message.xml layout file.
 */
public final class ActivityAiMessageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final LottieAnimationView lavAiMessageGuide;

    @NonNull
    public final RecyclerView rvTemplates;

    @NonNull
    public final TextField textField;

    @NonNull
    public final TextView tvTitle;

    public static ActivityAiMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater compute layout params for the root without attaching it.
     * Attachment, if requested, happens afterwards through addView, so bind still receives the
     * inflated root and not the parent.
     */
    public static ActivityAiMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ActivityAiMessageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivInfo,
        @NonNull LottieAnimationView lavAiMessageGuide,
        @NonNull RecyclerView rvTemplates,
        @NonNull TextField textField,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.ivInfo = ivInfo;
        this.lavAiMessageGuide = lavAiMessageGuide;
        this.rvTemplates = rvTemplates;
        this.textField = textField;
        this.tvTitle = tvTitle;
    }

    /**
     * findChildViewById returns a generic type. If the child's real class differs from the
     * declared field type, for example a plain View under text_field, the assignment throws
     * ClassCastException instead of taking the NullPointerException path.
     */
    public static ActivityAiMessageBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(view, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.lav_ai_message_guide;
            LottieAnimationView lavAiMessageGuide = ViewBindings.findChildViewById(view, id);
            if (lavAiMessageGuide == null) {
                break missingId;
            }

            id = R.id.rvTemplates;
            RecyclerView rvTemplates = ViewBindings.findChildViewById(view, id);
            if (rvTemplates == null) {
                break missingId;
            }

            id = R.id.text_field;
            TextField textField = ViewBindings.findChildViewById(view, id);
            if (textField == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups return non-null, so every @NonNull field really
            // holds a view.
            return new ActivityAiMessageBinding((ConstraintLayout) view, ivInfo, lavAiMessageGuide,
                rvTemplates, textField, tvTitle);
        }
        // The message uses the resources of the view passed in to turn the int ID into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
