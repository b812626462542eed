/*
 * Binds a layout that places two thumbnails side by side inside a LinearLayout root. bind looks up
 * each included thumbnail by ID and wraps it with
 * LayoutBubblePlusLeverageThumbnailWideBinding.bind as soon as it is found. The first nested
 * binding is therefore built before the second thumbnail is looked up. Both inflate factories end
 * in bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageThumbnailImageDualHorizontalBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Same object as rootView, because bind passes the root twice.
     */
    public final LinearLayout thumbContainer;
    public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1;
    public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2;

    public static ChatRoomItemElementPlusLeverageThumbnailImageDualHorizontalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToRoot adds the root to parent after inflation, so parent must then be
     * non-null.
     */
    public static ChatRoomItemElementPlusLeverageThumbnailImageDualHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_thumbnail_image_dual_horizontal, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageThumbnailImageDualHorizontalBinding(LinearLayout rootView, LinearLayout thumbContainer, LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1, LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2) {
        super();
        this.rootView = rootView;
        this.thumbContainer = thumbContainer;
        this.thumbnail1 = thumbnail1;
        this.thumbnail2 = thumbnail2;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageThumbnailImageDualHorizontalBinding bind(View view) {
        LinearLayout root = (LinearLayout)view;
        // id tracks the lookup in progress. If thumbnail1 is found and bound but thumbnail2 is
        // absent, id is R.id.thumbnail2 at the throw and the first nested binding is discarded.
        int id = R.id.thumbnail1;
        View thumbnail1Layout = ViewBindings.findChildViewById(view, R.id.thumbnail1);
        if (thumbnail1Layout != null) {
            // Because binding happens here, before the second lookup, an exception from the nested
            // bind on thumbnail1 means thumbnail2 is never looked up.
            LayoutBubblePlusLeverageThumbnailWideBinding thumbnail1Binding = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail1Layout);
            id = R.id.thumbnail2;
            View thumbnail2Layout = ViewBindings.findChildViewById(view, R.id.thumbnail2);
            if (thumbnail2Layout != null) {
                LayoutBubblePlusLeverageThumbnailWideBinding thumbnail2Binding = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnail2Layout);
                return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageThumbnailImageDualHorizontalBinding(root, root, thumbnail1Binding, thumbnail2Binding);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
