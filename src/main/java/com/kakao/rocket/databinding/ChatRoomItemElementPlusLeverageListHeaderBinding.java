/*
 * Binds a list-header layout whose FrameLayout root contains an included header that has its own
 * binding class. bind looks up that included view, wraps it with
 * ItemBubbleLeverageTopHeaderBinding.bind, and stores the nested binding alongside the root. Both
 * inflate factories route through the same bind.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageListHeaderBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Holds a nested binding, so the header's own children are reached through this object rather
     * than through fields of this class.
     */
    public final ItemBubbleLeverageTopHeaderBinding leverageItemHeader;
    /**
     * Same object as rootView, passed twice by bind.
     */
    public final FrameLayout leverageListHeaderLayout;

    public static ChatRoomItemElementPlusLeverageListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatRoomItemElementPlusLeverageListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_list_header, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageListHeaderBinding(FrameLayout rootView, ItemBubbleLeverageTopHeaderBinding leverageItemHeader, FrameLayout leverageListHeaderLayout) {
        super();
        this.rootView = rootView;
        this.leverageItemHeader = leverageItemHeader;
        this.leverageListHeaderLayout = leverageListHeaderLayout;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageListHeaderBinding bind(View view) {
        int id = R.id.leverage_item_header;
        View leverageItemHeader = ViewBindings.findChildViewById(view, R.id.leverage_item_header);
        if (leverageItemHeader == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // Any exception from the nested bind propagates unchanged, before the root cast below.
            ItemBubbleLeverageTopHeaderBinding leverageItemHeaderBinding = ItemBubbleLeverageTopHeaderBinding.bind(leverageItemHeader);
            // Here the root cast comes after the child lookup, so a missing header is reported
            // even when the root has the wrong type.
            FrameLayout root = (FrameLayout)view;
            return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageListHeaderBinding(root, leverageItemHeaderBinding, root);
        }
    }
}
