/*
 * Binds a layout whose LinearLayout root holds three thumbnail children, each wrapped in a nested
 * thumbnail binding. Both inflate overloads pass the inflated root to bind, and bind can also take
 * a tree that already exists. bind uses the root as the container, then finds thumbnail1,
 * thumbnail2 and thumbnail3 in that order and binds each as soon as it is found. Only when all
 * three exist does it construct the instance; the first one missing stops the block, and its id is
 * named in a NullPointerException.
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

public final class ChatRoomItemElementLeverageThumbnailImageTripleHorizontalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the cast root, so thumbContainer and getRoot() are the same LinearLayout.
     */
    @NonNull
    public final LinearLayout thumbContainer;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail1;

    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail2;

    /**
     * Third nested binding; its child views are reached through it.
     */
    @NonNull
    public final LayoutBubbleLeverageThumbnailWideBinding thumbnail3;

    private ChatRoomItemElementLeverageThumbnailImageTripleHorizontalBinding(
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
    public static ChatRoomItemElementLeverageThumbnailImageTripleHorizontalBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach off, leaving the root for the caller to place in
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageTripleHorizontalBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attach is always false here. Attaching
        // happens below, so bind always gets this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_thumbnail_image_triple_horizontal, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageThumbnailImageTripleHorizontalBinding bind(
            @NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root, so it comes from a cast and not a lookup; a root that is
            // not a LinearLayout throws ClassCastException before any child is searched.
            LinearLayout thumbContainer = (LinearLayout) rootView;

            // id is set before each search. If thumbnail2 and thumbnail3 were both absent, the
            // break at thumbnail2 would leave its id, and that is the one reported.
            id = R.id.thumbnail1;
            View thumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail1 == null) {
                break missingId;
            }
            // Each nested binding is built right after its view is found, so earlier ones exist
            // even if a later lookup fails; the throw means none of them is returned.
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail1 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail1);

            id = R.id.thumbnail2;
            View thumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail2 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail2 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail2);

            id = R.id.thumbnail3;
            View thumbnail3 = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail3 == null) {
                break missingId;
            }
            LayoutBubbleLeverageThumbnailWideBinding binding_thumbnail3 = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnail3);

            // Reached only when all three thumbnails were found and bound.
            return new ChatRoomItemElementLeverageThumbnailImageTripleHorizontalBinding(
                    (LinearLayout) rootView, thumbContainer, binding_thumbnail1, binding_thumbnail2,
                    binding_thumbnail3);
        }
        // Only a break leads here; the failing id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
