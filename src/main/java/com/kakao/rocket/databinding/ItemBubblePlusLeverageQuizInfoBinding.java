/*
 * Holds typed references to the views of the item_bubble_plus_leverage_quiz_info layout, whose
 * root is a LinearLayout. Callers either use one of the two inflate methods, both of which end in
 * bind, or call bind directly on a view tree that was inflated elsewhere. bind resolves six
 * children by resource ID and passes them, with the root, to the private constructor. Every public
 * field is therefore non-null once an instance exists, and a missing child stops construction with
 * a NullPointerException that names the ID.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.EllipsizeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubblePlusLeverageQuizInfoBinding implements ViewBinding {
    /**
     * Reached from outside only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomPaddingContainer;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TableLayout leverageItemItl;

    @NonNull
    public final EllipsizeTextView leverageItemQuizTiDesc;

    @NonNull
    public final EllipsizeTextView leverageItemQuizTiTitle;

    @NonNull
    public final LinearLayout leverageItemTi;

    private ItemBubblePlusLeverageQuizInfoBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomPaddingContainer,
            @NonNull LinearLayout buttonLayout,
            @NonNull TableLayout leverageItemItl,
            @NonNull EllipsizeTextView leverageItemQuizTiDesc,
            @NonNull EllipsizeTextView leverageItemQuizTiTitle,
            @NonNull LinearLayout leverageItemTi) {
        this.rootView = rootView;
        this.bottomPaddingContainer = bottomPaddingContainer;
        this.buttonLayout = buttonLayout;
        this.leverageItemItl = leverageItemItl;
        this.leverageItemQuizTiDesc = leverageItemQuizTiDesc;
        this.leverageItemQuizTiTitle = leverageItemQuizTiTitle;
        this.leverageItemTi = leverageItemTi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBubblePlusLeverageQuizInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not turn the root's XML layout attributes into
        // LayoutParams; whoever later adds the view to a container supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBubblePlusLeverageQuizInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // for the parent's type while still returning the layout root. With true it would return
        // the parent, and bind would then cast and search the wrong view.
        View root = inflater.inflate(R.layout.item_bubble_plus_leverage_quiz_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBubblePlusLeverageQuizInfoBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of the labelled block past the return, so id still holds
        // the ID that failed. For example, if button_layout is absent, id is R.id.button_layout at
        // the break, and the lookups from leverage_item_itl onward never run.
        missingId: {
            id = R.id.bottom_padding_container;
            LinearLayout bottomPaddingContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomPaddingContainer == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.leverage_item_itl;
            TableLayout leverageItemItl = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemItl == null) {
                break missingId;
            }

            id = R.id.leverage_item_quiz_ti_desc;
            EllipsizeTextView leverageItemQuizTiDesc = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemQuizTiDesc == null) {
                break missingId;
            }

            id = R.id.leverage_item_quiz_ti_title;
            EllipsizeTextView leverageItemQuizTiTitle = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemQuizTiTitle == null) {
                break missingId;
            }

            id = R.id.leverage_item_ti;
            LinearLayout leverageItemTi = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemTi == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException rather than the missing-view error.
            return new ItemBubblePlusLeverageQuizInfoBinding((LinearLayout) rootView, bottomPaddingContainer,
                    buttonLayout, leverageItemItl, leverageItemQuizTiDesc, leverageItemQuizTiTitle, leverageItemTi);
        }
        // getResourceName turns the numeric ID into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
