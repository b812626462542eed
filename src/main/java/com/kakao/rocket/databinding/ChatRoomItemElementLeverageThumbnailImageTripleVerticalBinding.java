/*
 * Binds a layout whose LinearLayout root holds three thumbnail children, each exposed through its
 * own nested thumbnail binding. Either inflate overload ends in bind, and bind can also be used on
 * a tree inflated elsewhere. bind uses the root as the container, then looks up thumbnail1,
 * thumbnail2 and thumbnail3 in turn and binds each right after it is found. The instance is
 * created only when all three exist; otherwise the first id not found is reported through a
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

public final class ChatRoomItemElementLeverageThumbnailImageTripleVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind assigns the cast root here, so this field and getRoot() return one object.
     */
    @NonNull
    public final LinearLayout thumbContainer;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail1;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail2;

    /**
     * Nested binding for the third child, giving access to that child's own views.
     */
    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail3;

    private ChatRoomItemElementLeverageThumbnailImageTripleVerticalBinding(
            @NonNull LinearLayout rootView, @NonNull LinearLayout thumbContainer,
            @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail1,
            @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail2,
            @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail3) {
        this.rootView = rootView;
        this.thumbContainer = thumbContainer;
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
        this.thumbnail3 = thumbnail3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageTripleVerticalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller receives a detached root and has to add it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageTripleVerticalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done in a separate step so
        // that bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_triple_vertical, parent, false);
        if (attachToParent) {
            // This step requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageTripleVerticalBinding bind(
            @NonNull View rootView) {
        int id;
        missingId: {
            // Cast instead of looked up because the container is the root view itself; any other
            // root type fails here with ClassCastException.
            LinearLayout thumbContainer = (LinearLayout) rootView;

            // Recording the id before each search means a break reports this child; with all three
            // thumbnails missing, thumbnail1 would be named.
            id = R.id.thumbnail1;
            View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail1 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail1);

            id = R.id.thumbnail2;
            View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail2 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail2 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail2);

            // Searched last, so it is only reported when the first two thumbnails were found.
            id = R.id.thumbnail3;
            View thumbnail3 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail3 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail3 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail3);

            // The final cast of the root matches the one used for the container, and both fields
            // receive the same view.
            return new ChatRoomItemElementLeverageThumbnailImageTripleVerticalBinding(
                    (LinearLayout) rootView, thumbContainer, binding_thumbnail1, binding_thumbnail2,
                    binding_thumbnail3);
        }
        // Reached only through a break; the resource name of the failing id goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
