/*
 * Wraps one chat-room list row so callers get each child view as a typed, non-null field instead
 * of repeated ID lookups. The inflate overloads build the row from its layout and hand it to bind,
 * which is also the entry point when a row view already exists. bind looks up every required child
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. An
 * instance therefore exists only when all of its fields are set, and because they are final they
 * keep pointing at the same views for the binding's lifetime.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.component.CheckBox;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class ChatRoomListItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same root view here and to the public root field, so
     * both refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView btnUnblock;

    @NonNull
    public final CheckBox check;

    @NonNull
    public final ImageView imgBlocked;

    @NonNull
    public final ImageView imgStarred;

    @NonNull
    public final TextView lastMsg;

    @NonNull
    public final TextView managerCallMsg;

    @NonNull
    public final SquircleImageView profile;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout titleRow;

    @NonNull
    public final TextView unreadCount;

    @NonNull
    public final TextView updateAt;

    @NonNull
    public final TextView userName;

    /**
     * Private, so bind is the only way to build an instance; the views are stored unchecked
     * because bind passes only lookups that returned non-null.
     */
    private ChatRoomListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull TextView btnUnblock, @NonNull CheckBox check, @NonNull ImageView imgBlocked,
            @NonNull ImageView imgStarred, @NonNull TextView lastMsg,
            @NonNull TextView managerCallMsg, @NonNull SquircleImageView profile,
            @NonNull ConstraintLayout root, @NonNull LinearLayout titleRow,
            @NonNull TextView unreadCount, @NonNull TextView updateAt, @NonNull TextView userName) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.btnUnblock = btnUnblock;
        this.check = check;
        this.imgBlocked = imgBlocked;
        this.imgStarred = imgStarred;
        this.lastMsg = lastMsg;
        this.managerCallMsg = managerCallMsg;
        this.profile = profile;
        this.root = root;
        this.titleRow = titleRow;
        this.unreadCount = unreadCount;
        this.updateAt = updateAt;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the row's
        // root layout attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, because inflate with attachToRoot true would
        // return the parent instead of the row, and bind needs the row itself; passing parent
        // still lets the row's layout attributes become matching layout params.
        View root = inflater.inflate(R.layout.chat_room_list_item, parent, false);
        // Attaching requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        // id is set before each lookup, so after a break it still holds the ID of the view that
        // was missing; keeping each assignment ahead of its lookup is what makes the error message
        // name the right view.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_unblock;
            TextView btnUnblock = ViewBindings.findChildViewById(rootView, id);
            if (btnUnblock == null) {
                break missingId;
            }

            id = R.id.check;
            CheckBox check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.img_blocked;
            ImageView imgBlocked = ViewBindings.findChildViewById(rootView, id);
            if (imgBlocked == null) {
                break missingId;
            }

            id = R.id.img_starred;
            ImageView imgStarred = ViewBindings.findChildViewById(rootView, id);
            if (imgStarred == null) {
                break missingId;
            }

            id = R.id.last_msg;
            TextView lastMsg = ViewBindings.findChildViewById(rootView, id);
            if (lastMsg == null) {
                break missingId;
            }

            id = R.id.manager_call_msg;
            TextView managerCallMsg = ViewBindings.findChildViewById(rootView, id);
            if (managerCallMsg == null) {
                break missingId;
            }

            id = R.id.profile;
            SquircleImageView profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }

            // The root is not looked up but cast, which throws ClassCastException for a view that
            // is not a ConstraintLayout, before title_row is checked.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.title_row;
            LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
            if (titleRow == null) {
                break missingId;
            }

            id = R.id.unread_count;
            TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }

            id = R.id.update_at;
            TextView updateAt = ViewBindings.findChildViewById(rootView, id);
            if (updateAt == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view.
            return new ChatRoomListItemBinding((ConstraintLayout) rootView, barrier, btnUnblock,
                    check, imgBlocked, imgStarred, lastMsg, managerCallMsg, profile, root, titleRow,
                    unreadCount, updateAt, userName);
        }
        // Example: if the first seven lookups succeed and profile is null, id still holds
        // R.id.profile, and getResourceName turns it into the package:type/entry string appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
