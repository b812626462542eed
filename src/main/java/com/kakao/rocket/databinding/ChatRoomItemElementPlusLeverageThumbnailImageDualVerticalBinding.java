/*
 * Binds a layout holding two thumbnails in a LinearLayout root, each an included layout with its
 * own LayoutBubblePlusLeverageThumbnailWideBinding. The inflate factories inflate the
 * dual-vertical layout resource and then call bind. bind casts the root first, then finds and
 * binds thumbnail1 and thumbnail2 in that order.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageThumbnailImageDualVerticalBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Not looked up: bind passes the root for both rootView and this field.
     */
    public final LinearLayout thumbContainer;
    public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1;
    public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2;

    public static ChatRoomItemElementPlusLeverageThumbnailImageDualVerticalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater itself. addView runs only when attachToRoot is
     * true and then needs a non-null parent.
     */
    public static ChatRoomItemElementPlusLeverageThumbnailImageDualVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_dual_vertical, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageThumbnailImageDualVerticalBinding(LinearLayout rootView, LinearLayout thumbContainer, LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1, LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2) {
        super();
        this.rootView = rootView;
        this.thumbContainer = thumbContainer;
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageThumbnailImageDualVerticalBinding bind(View view) {
        // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
        // before any child is checked.
        LinearLayout root = (LinearLayout)view;
        // If thumbnail1 is missing, id still holds R.id.thumbnail1 and no nested binding is built.
        // If thumbnail2 is missing, id holds R.id.thumbnail2 and the message names that view.
        int id = R.id.thumbnail1;
        View thumbnail1Layout = ViewBindings.findChildViewById(view, R.id.thumbnail1);
        if (thumbnail1Layout != null) {
            LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1Binding = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail1Layout);
            id = R.id.thumbnail2;
            View thumbnail2Layout = ViewBindings.findChildViewById(view, R.id.thumbnail2);
            if (thumbnail2Layout != null) {
                LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2Binding = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail2Layout);
                return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageThumbnailImageDualVerticalBinding(root, root, thumbnail1Binding, thumbnail2Binding);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
