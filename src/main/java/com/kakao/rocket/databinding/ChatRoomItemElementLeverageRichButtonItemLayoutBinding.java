/*
 * Binds a RelativeLayout-rooted item layout that has a description, an icon and a title to final
 * fields. Both inflate overloads finish in bind. bind finds each child by id and builds the
 * instance only when all three exist; otherwise it throws with the name of the first id that was
 * missing.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class ChatRoomItemElementLeverageRichButtonItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final TextView title;

    private ChatRoomItemElementLeverageRichButtonItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView description, @NonNull RoundedImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomItemElementLeverageRichButtonItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomItemElementLeverageRichButtonItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call; when attachToParent is set, the root is added to
        // the parent afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.chat_room_item_element_leverage_rich_button_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomItemElementLeverageRichButtonItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order description, icon, title. id is updated before each one, so
        // after a break it identifies the view that was not found.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.icon;
            // The lookup is generic, so if the view with this id is not a RoundedImageView, the
            // assignment throws ClassCastException.
            RoundedImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new ChatRoomItemElementLeverageRichButtonItemLayoutBinding((RelativeLayout) rootView, description,
                    icon, title);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
