/*
 * Binds a single-thumbnail layout whose root is a ThumbnailAspectRatioLayout, exposing one nested
 * thumbnail binding and a FrameLayout. Both inflate methods end in bind. bind takes the container
 * from the root, finds and binds thumbnail1, then finds the frame. It creates the instance only if
 * both children exist; otherwise it throws with the id that was missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.bubble.leverage.view.component.ThumbnailAspectRatioLayout;

public final class ChatRoomItemElementLeverageThumbnailImageSingleBinding implements ViewBinding {
    @NonNull
    private final ThumbnailAspectRatioLayout rootView;

    /**
     * Set from the cast root in bind, so it is the same object that getRoot() returns.
     */
    @NonNull
    public final ThumbnailAspectRatioLayout thumbContainer;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail1;

    /**
     * Looked up after thumbnail1, so if both were missing, thumbnail1's id would be the one
     * reported.
     */
    @NonNull
    public final FrameLayout thumbnailFrame;

    private ChatRoomItemElementLeverageThumbnailImageSingleBinding(
            @NonNull ThumbnailAspectRatioLayout rootView,
            @NonNull ThumbnailAspectRatioLayout thumbContainer,
            @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnail1, @NonNull FrameLayout thumbnailFrame) {
        this.rootView = rootView;
        this.thumbContainer = thumbContainer;
        this.thumbnail1 = thumbnail1;
        this.thumbnailFrame = thumbnailFrame;
    }

    @Override
    @NonNull
    public ThumbnailAspectRatioLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageSingleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller gets a detached root without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageSingleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so bind receives this layout's root; the optional addView below
        // attaches it, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageSingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself is the container, so it is cast instead of searched for; a root of a
            // different type throws ClassCastException.
            ThumbnailAspectRatioLayout thumbContainer = (ThumbnailAspectRatioLayout) rootView;

            // id is assigned before each lookup so that a break leaves it pointing at the child
            // that was not found.
            id = R.id.thumbnail1;
            View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail1 == null) {
                break missingId;
            }
            // The found view is handed to the nested binding, which does its own lookups inside
            // it.
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail1);

            id = R.id.thumbnail_frame;
            // The generic lookup casts to FrameLayout, so a view of another type with this id
            // throws ClassCastException.
            FrameLayout thumbnailFrame = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailFrame == null) {
                break missingId;
            }

            return new ChatRoomItemElementLeverageThumbnailImageSingleBinding((ThumbnailAspectRatioLayout) rootView,
                    thumbContainer, binding_thumbnail1, thumbnailFrame);
        }
        // Only a break reaches this point; the resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
