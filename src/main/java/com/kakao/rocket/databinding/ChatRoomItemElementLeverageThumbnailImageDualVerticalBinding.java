/*
 * Binds a LinearLayout-rooted layout with two thumbnail children, each exposed through a nested
 * thumbnail binding. Either inflate overload ends in bind. bind uses the root as the container,
 * then looks up thumbnail1 and thumbnail2 in turn and binds each right after finding it. The
 * instance is built only when both are found; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementLeverageThumbnailImageDualVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind assigns the cast root here, so this field and getRoot() refer to the same view.
     */
    @NonNull
    public final LinearLayout thumbContainer;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail1;

    /**
     * Nested binding for the second child; its views are reached through it, not through this
     * class.
     */
    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail2;

    private ChatRoomItemElementLeverageThumbnailImageDualVerticalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout thumbContainer,
            @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail1,
            @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail2) {
        this.rootView = rootView;
        this.thumbContainer = thumbContainer;
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageDualVerticalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root needs to be added to a hierarchy by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageDualVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; the view is attached in the separate step
        // below, so the value given to bind is always the inflated root.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_dual_vertical, parent, false);
        if (attachToParent) {
            // With attachToParent true, the parent must not be null or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageDualVerticalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast, not looked up, because the container is the root view; a root of another type
            // fails here with ClassCastException.
            LinearLayout thumbContainer = (LinearLayout) rootView;

            // The id is recorded before the search so a break reports this child; with both
            // thumbnails absent, thumbnail1 is named.
            id = R.id.thumbnail1;
            View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail1 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail1);

            // Reached only when thumbnail1 exists and has been bound.
            id = R.id.thumbnail2;
            View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail2 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail2 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail2);

            return new ChatRoomItemElementLeverageThumbnailImageDualVerticalBinding((LinearLayout) rootView,
                    thumbContainer, binding_thumbnail1, binding_thumbnail2);
        }
        // Converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
