/*
 * Binds the item_coupon_image_content layout, a ConstraintLayout root whose six required children
 * include a remove button, a CardView, a ConstraintLayout Group, the project's design-system
 * RadioButton, a thumbnail and a tooltip. The inflate overloads inflate the tree and pass the root
 * to bind. bind fetches each child by ID in a fixed order and constructs the binding only when all
 * six are found. A missing child aborts with a NullPointerException carrying that child's resource
 * name.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.RadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouponImageContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnRemove;

    @NonNull
    public final CardView cardView;

    /**
     * A Group is a ConstraintLayout helper, so setting its visibility applies to the views it
     * references in this layout; it is still found by ID like any other child.
     */
    @NonNull
    public final Group mediaContentLayout;

    /**
     * The design-system RadioButton from the core component package, not
     * android.widget.RadioButton.
     */
    @NonNull
    public final RadioButton rb;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView tooltip;

    private ItemCouponImageContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnRemove,
            @NonNull CardView cardView,
            @NonNull Group mediaContentLayout,
            @NonNull RadioButton rb,
            @NonNull ImageView thumbnail,
            @NonNull TextView tooltip) {
        this.rootView = rootView;
        this.btnRemove = btnRemove;
        this.cardView = cardView;
        this.mediaContentLayout = mediaContentLayout;
        this.rb = rb;
        this.thumbnail = thumbnail;
        this.tooltip = tooltip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCouponImageContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCouponImageContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the layout root, not the parent, is handed to bind.
        View root = inflater.inflate(R.layout.item_coupon_image_content, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCouponImageContentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // If card_view and tooltip are both absent, the break happens at card_view, so the error
        // names card_view and the later lookups never run.
        missingId: {
            id = R.id.btn_remove;
            ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.media_content_layout;
            Group mediaContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (mediaContentLayout == null) {
                break missingId;
            }

            id = R.id.rb;
            RadioButton rb = ViewBindings.findChildViewById(rootView, id);
            if (rb == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.tooltip;
            TextView tooltip = ViewBindings.findChildViewById(rootView, id);
            if (tooltip == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new ItemCouponImageContentBinding((ConstraintLayout) rootView, btnRemove, cardView,
                    mediaContentLayout, rb, thumbnail, tooltip);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
