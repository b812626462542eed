/*
 * Binds a layout whose LinearLayout root holds two thumbnail children, each wrapped in its own
 * nested thumbnail binding. inflate passes the new root to bind. bind takes the container from the
 * root itself, then finds thumbnail1 and thumbnail2 in that order and binds each one as soon as it
 * is found. A missing child ends the block and leads to an exception that names its id.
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

public final class ChatRoomItemElementLeverageThumbnailImageDualHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as the root: bind fills it with the cast root, so thumbContainer and
     * getRoot() return one LinearLayout.
     */
    @NonNull
    public final LinearLayout thumbContainer;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail1;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail2;

    private ChatRoomItemElementLeverageThumbnailImageDualHorizontalBinding(@NonNull LinearLayout rootView,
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
    public static ChatRoomItemElementLeverageThumbnailImageDualHorizontalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageDualHorizontalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here, and the optional addView below does the attaching, so bind
        // always sees this layout's root.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_dual_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageDualHorizontalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root itself, so it is taken by a cast rather than a lookup; a
            // root that is not a LinearLayout throws ClassCastException before any child is
            // searched.
            LinearLayout thumbContainer = (LinearLayout) rootView;

            // id is set before the search so that, after a break, it names the missing child; if
            // neither thumbnail exists, thumbnail1 is the one reported.
            id = R.id.thumbnail1;
            View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail1 == null) {
                break missingId;
            }
            // This is bound right away, so the first nested binding exists before thumbnail2 is
            // searched; a missing thumbnail2 still ends in the throw and this binding is never
            // returned.
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail1);

            id = R.id.thumbnail2;
            View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail2 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail2 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail2);

            return new ChatRoomItemElementLeverageThumbnailImageDualHorizontalBinding((LinearLayout) rootView,
                    thumbContainer, binding_thumbnail1, binding_thumbnail2);
        }
        // Runs only after a break and turns the failing id into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
