/*
 * Binds the password entry layout, whose ConstraintLayout root holds an input field, three
 * guidelines, two images, three text views and an underline view. Both inflate overloads inflate
 * the resource and route its root through bind. bind resolves all ten children in one fixed order
 * before constructing the holder, so partially bound instances cannot exist. The order decides
 * which ID is reported when several are absent: only the earliest one in the sequence is named.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerPasswordLayoutBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to it. Any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText editInputPassword;

    /**
     * Guidelines are required like every other child, so a layout lacking guide_center, guide_end
     * or guide_start fails bind even though other fields are present.
     */
    @NonNull
    public final Guideline guideCenter;

    @NonNull
    public final Guideline guideEnd;

    @NonNull
    public final Guideline guideStart;

    @NonNull
    public final AppCompatImageView ktvImageClose;

    @NonNull
    public final AppCompatImageView ktvLayoutMiniFinish;

    @NonNull
    public final AppCompatTextView textEnter;

    @NonNull
    public final AppCompatTextView textInvalidMessage;

    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * Typed as plain View, so any view carrying the under_line_default ID satisfies the lookup.
     */
    @NonNull
    public final View underLineDefault;

    @NonNull
    public static KtvPlayerPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the root, not the parent, is returned. It then adds the root itself
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ktv_player_password_layout, parent, false);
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

    /**
     * Private; reachable only from bind once all ten lookups returned non-null views.
     */
    private KtvPlayerPasswordLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editInputPassword, @NonNull Guideline guideCenter,
            @NonNull Guideline guideEnd, @NonNull Guideline guideStart,
            @NonNull AppCompatImageView ktvImageClose,
            @NonNull AppCompatImageView ktvLayoutMiniFinish, @NonNull AppCompatTextView textEnter,
            @NonNull AppCompatTextView textInvalidMessage, @NonNull AppCompatTextView textTitle,
            @NonNull View underLineDefault) {
        this.rootView = rootView;
        this.editInputPassword = editInputPassword;
        this.guideCenter = guideCenter;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.ktvImageClose = ktvImageClose;
        this.ktvLayoutMiniFinish = ktvLayoutMiniFinish;
        this.textEnter = textEnter;
        this.textInvalidMessage = textInvalidMessage;
        this.textTitle = textTitle;
        this.underLineDefault = underLineDefault;
    }

    @NonNull
    public static KtvPlayerPasswordLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Lookups run top to bottom, and each one overwrites id before it is checked. If guide_end
        // and text_title are both absent, the loop stops at guide_end (third of ten), so guide_end
        // is the one named and text_title is never looked up.
        missingId: {
            id = R.id.edit_input_password;
            AppCompatEditText editInputPassword = ViewBindings.findChildViewById(rootView, id);
            if (editInputPassword == null) {
                break missingId;
            }

            id = R.id.guide_center;
            Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.guide_end;
            Guideline guideEnd = ViewBindings.findChildViewById(rootView, id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guide_start;
            Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.ktv_image_close;
            AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose == null) {
                break missingId;
            }

            id = R.id.ktv_layout_mini_finish;
            AppCompatImageView ktvLayoutMiniFinish = ViewBindings.findChildViewById(rootView, id);
            if (ktvLayoutMiniFinish == null) {
                break missingId;
            }

            id = R.id.text_enter;
            AppCompatTextView textEnter = ViewBindings.findChildViewById(rootView, id);
            if (textEnter == null) {
                break missingId;
            }

            id = R.id.text_invalid_message;
            AppCompatTextView textInvalidMessage = ViewBindings.findChildViewById(rootView, id);
            if (textInvalidMessage == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.under_line_default;
            View underLineDefault = ViewBindings.findChildViewById(rootView, id);
            if (underLineDefault == null) {
                break missingId;
            }

            // Runs only when every lookup passed. The root cast here throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new KtvPlayerPasswordLayoutBinding((ConstraintLayout) rootView, editInputPassword,
                    guideCenter, guideEnd, guideStart, ktvImageClose, ktvLayoutMiniFinish, textEnter,
                    textInvalidMessage, textTitle, underLineDefault);
        }
        // getResourceName turns the failed integer ID into a package:type/entry string for the
        // message. The thrown type is NullPointerException even though it reports a missing view
        // rather than a null dereference.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
