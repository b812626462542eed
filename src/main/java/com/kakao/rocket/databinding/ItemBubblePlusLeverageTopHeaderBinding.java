/*
 * Binds the item_bubble_plus_leverage_top_header layout, a LinearLayout that holds an icon
 * ImageView and a title TextView. Both inflate overloads create the view tree and delegate to
 * bind, which looks up the two children and builds the instance. The root is exposed twice,
 * through getRoot and through leverageItemTopHeader, and both refer to the same LinearLayout
 * object.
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

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubblePlusLeverageTopHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind assigns it by casting the root itself.
     */
    @NonNull
    public final LinearLayout leverageItemTopHeader;

    @NonNull
    public final ImageView leverageItemTopHeaderIcon;

    @NonNull
    public final TextView leverageItemTopHeaderTitle;

    private ItemBubblePlusLeverageTopHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout leverageItemTopHeader,
            @NonNull ImageView leverageItemTopHeaderIcon,
            @NonNull TextView leverageItemTopHeaderTitle) {
        this.rootView = rootView;
        this.leverageItemTopHeader = leverageItemTopHeader;
        this.leverageItemTopHeaderIcon = leverageItemTopHeaderIcon;
        this.leverageItemTopHeaderTitle = leverageItemTopHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBubblePlusLeverageTopHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached view; the caller must add getRoot to a container for it to be shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBubblePlusLeverageTopHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root and not the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.item_bubble_plus_leverage_top_header, parent, false);
        // A true attachToParent with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBubblePlusLeverageTopHeaderBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Taken from the root instead of looked up, because ViewBindings.findChildViewById
            // searches only the root's children and would never return the root itself.
            LinearLayout leverageItemTopHeader = (LinearLayout) rootView;

            id = R.id.leverage_item_top_header_icon;
            ImageView leverageItemTopHeaderIcon = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemTopHeaderIcon == null) {
                break missingId;
            }

            id = R.id.leverage_item_top_header_title;
            TextView leverageItemTopHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (leverageItemTopHeaderTitle == null) {
                break missingId;
            }

            // The first two constructor arguments are the same LinearLayout.
            return new ItemBubblePlusLeverageTopHeaderBinding((LinearLayout) rootView, leverageItemTopHeader,
                    leverageItemTopHeaderIcon, leverageItemTopHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
