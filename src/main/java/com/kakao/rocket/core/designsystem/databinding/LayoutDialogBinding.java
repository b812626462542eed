/*
 * Gives typed, fixed references to the views of the dialog layout resource, covering its title
 * variants, scrolling message area, check-box row, custom content slots, shadows and button
 * container. The inflate overloads inflate the layout and pass the root to bind, and bind can also
 * be used alone on an already inflated layout. bind looks up nineteen child views in a set order
 * and throws a NullPointerException naming the first missing ID. Otherwise it builds the binding
 * around a ConstraintLayout root.
 */
package com.kakao.rocket.core.designsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.core.designsystem.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;

/**
 * Instances come only from bind, because the constructor is private, and each field is final.
 */
public final class LayoutDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bottomShadowContainer;

    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * This is the design system's own CheckBox component, not android.widget.CheckBox, so the
     * layout must use that class under check_box.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout checkBoxContainer;

    @NonNull
    public final TextView checkBoxMessage;

    /**
     * container is looked up as a child of rootView and is held separately from it, although both
     * are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout customContainer;

    @NonNull
    public final LinearLayout customContentContainer;

    @NonNull
    public final LinearLayout imageTitleContainer;

    /**
     * Held as NestedScrollView, so the view under scv must be that class or a subclass.
     */
    @NonNull
    public final NestedScrollView scv;

    @NonNull
    public final FrameLayout subMessageContainer;

    @NonNull
    public final LinearLayout textTitleContainer;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final FrameLayout topShadowContainer;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView txtSubMessage;

    @NonNull
    public final TextView txtSubtitle;

    @NonNull
    public final TextView txtTitle;

    /**
     * Only bind calls this, once every argument is known to be non-null.
     */
    private LayoutDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomShadowContainer, @NonNull LinearLayout buttonContainer,
            @NonNull CheckBox checkBox, @NonNull LinearLayout checkBoxContainer,
            @NonNull TextView checkBoxMessage, @NonNull ConstraintLayout container,
            @NonNull FrameLayout contentContainer, @NonNull FrameLayout customContainer,
            @NonNull LinearLayout customContentContainer,
            @NonNull LinearLayout imageTitleContainer, @NonNull NestedScrollView scv,
            @NonNull FrameLayout subMessageContainer, @NonNull LinearLayout textTitleContainer,
            @NonNull FrameLayout titleContainer, @NonNull FrameLayout topShadowContainer,
            @NonNull TextView txtMessage, @NonNull TextView txtSubMessage,
            @NonNull TextView txtSubtitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.bottomShadowContainer = bottomShadowContainer;
        this.buttonContainer = buttonContainer;
        this.checkBox = checkBox;
        this.checkBoxContainer = checkBoxContainer;
        this.checkBoxMessage = checkBoxMessage;
        this.container = container;
        this.contentContainer = contentContainer;
        this.customContainer = customContainer;
        this.customContentContainer = customContentContainer;
        this.imageTitleContainer = imageTitleContainer;
        this.scv = scv;
        this.subMessageContainer = subMessageContainer;
        this.textTitleContainer = textTitleContainer;
        this.titleContainer = titleContainer;
        this.topShadowContainer = topShadowContainer;
        this.txtMessage = txtMessage;
        this.txtSubMessage = txtSubMessage;
        this.txtSubtitle = txtSubtitle;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the root given to bind, typed as ConstraintLayout rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the returned root carries no LayoutParams from a container and the caller
     * must add it to a hierarchy.
     */
    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the dialog's own root even when a parent is
        // given. The parent then only shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_dialog, parent, false);
        // With attachToParent true, parent must be non-null, and the root is appended as the
        // parent's last child before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view holding this layout's IDs beneath it, whether from inflate or from a
     * hierarchy that already exists.
     */
    @NonNull
    public static LayoutDialogBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A failed lookup leaves the labeled block early and skips the return, so control reaches
        // the code after the block only when some view is missing.
        missingId: {
            // Lookups run in this order, which fixes which ID the error names. With check_box and
            // txt_title both missing, check_box is reported.
            id = R.id.bottom_shadow_container;
            // findChildViewById returns null when nothing beneath rootView has the ID, and its
            // generic result is cast to the local's type on assignment.
            FrameLayout bottomShadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadowContainer == null) {
                break missingId;
            }

            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.check_box;
            // A view under check_box of another class fails this assignment with a
            // ClassCastException, not the missing-view message.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.check_box_container;
            LinearLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxContainer == null) {
                break missingId;
            }

            id = R.id.check_box_message;
            TextView checkBoxMessage = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxMessage == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.custom_container;
            FrameLayout customContainer = ViewBindings.findChildViewById(rootView, id);
            if (customContainer == null) {
                break missingId;
            }

            id = R.id.custom_content_container;
            LinearLayout customContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (customContentContainer == null) {
                break missingId;
            }

            id = R.id.image_title_container;
            LinearLayout imageTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageTitleContainer == null) {
                break missingId;
            }

            id = R.id.scv;
            NestedScrollView scv = ViewBindings.findChildViewById(rootView, id);
            if (scv == null) {
                break missingId;
            }

            id = R.id.sub_message_container;
            FrameLayout subMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (subMessageContainer == null) {
                break missingId;
            }

            id = R.id.text_title_container;
            LinearLayout textTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (textTitleContainer == null) {
                break missingId;
            }

            id = R.id.title_container;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.top_shadow_container;
            FrameLayout topShadowContainer = ViewBindings.findChildViewById(rootView, id);
            if (topShadowContainer == null) {
                break missingId;
            }

            id = R.id.txt_message;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txt_sub_message;
            TextView txtSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtSubMessage == null) {
                break missingId;
            }

            id = R.id.txt_subtitle;
            TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (txtSubtitle == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast runs only after all nineteen lookups succeed, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new LayoutDialogBinding((ConstraintLayout) rootView, bottomShadowContainer,
                buttonContainer, checkBox, checkBoxContainer, checkBoxMessage, container,
                contentContainer, customContainer, customContentContainer, imageTitleContainer, scv,
                subMessageContainer, textTitleContainer, titleContainer, topShadowContainer,
                txtMessage, txtSubMessage, txtSubtitle, txtTitle);
        }
        // getResourceName maps the last id tried to its package:id/name form, so the message ends
        // in id/scv if that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate see a missing view
        // only as a runtime failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
