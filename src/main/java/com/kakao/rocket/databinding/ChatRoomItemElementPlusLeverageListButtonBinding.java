/*
 * Binds a list-button layout with a LinearLayout root, exposing the root and one required
 * button_layout child. Both inflate factories finish by calling bind, which checks for that single
 * child before building the instance.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageListButtonBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Not a separate child: bind passes the root for both rootView and this field.
     */
    public final LinearLayout bottomPaddingContainer;
    public final LinearLayout buttonLayout;

    public static ChatRoomItemElementPlusLeverageListButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches through the inflater. When attachToRoot is true the root is added
     * to parent afterwards, which needs a non-null parent.
     */
    public static ChatRoomItemElementPlusLeverageListButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_list_button, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageListButtonBinding(LinearLayout rootView, LinearLayout bottomPaddingContainer, LinearLayout buttonLayout) {
        super();
        this.rootView = rootView;
        this.bottomPaddingContainer = bottomPaddingContainer;
        this.buttonLayout = buttonLayout;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageListButtonBinding bind(View view) {
        LinearLayout root = (LinearLayout)view;
        int id = R.id.button_layout;
        LinearLayout buttonLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.button_layout);
        // A missing button_layout aborts with a NullPointerException whose message carries that
        // ID's full resource name, so no binding is built around a null child.
        if (buttonLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageListButtonBinding(root, root, buttonLayout);
        }
    }
}
