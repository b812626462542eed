/*
 * Binds a list item layout whose ConstraintLayout root holds an ImageView, a SquircleImageView,
 * four TextViews and a plain View. inflate turns the layout resource into views and passes the
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * once all are present. The root field and rootView both refer to the layout root.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.core.designsystem.widget.SquircleImageView;

public final class SearchListItemChatLogBinding implements ViewBinding {
    public final ImageView imgStarred;
    public final TextView message;
    public final SquircleImageView profile;
    public final TextView roomName;
    /**
     * Not a child lookup: bind fills it with the same ConstraintLayout as rootView.
     */
    public final ConstraintLayout root;
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View because bind does no cast on it, so any view type under space_bar is
     * accepted.
     */
    public final View spaceBar;
    public final TextView time;
    public final TextView userName;

    public static SearchListItemChatLogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchListItemChatLogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout parameters. Attachment is separate, so bind receives the
        // item root.
        View root = layoutInflater.inflate(R.layout.search_list_item_chat_log, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private SearchListItemChatLogBinding(ConstraintLayout rootView, ImageView imgStarred, TextView message, SquircleImageView profile, TextView roomName, ConstraintLayout root, View spaceBar, TextView time, TextView userName) {
        this.rootView = rootView;
        this.imgStarred = imgStarred;
        this.message = message;
        this.profile = profile;
        this.roomName = roomName;
        this.root = root;
        this.spaceBar = spaceBar;
        this.time = time;
        this.userName = userName;
    }

    /**
     * Seven required children are looked up in order. The first missing id, held in id, is named in
     * the NullPointerException, and later ones are not searched.
     */
    public static SearchListItemChatLogBinding bind(View view) {
        int id = R.id.img_starred;
        ImageView imgStarred = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgStarred != null) {
            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.profile;
                SquircleImageView profile = (SquircleImageView) ViewBindings.findChildViewById(view, id);
                if (profile != null) {
                    id = R.id.room_name;
                    TextView roomName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (roomName != null) {
                        // The root is cast midway, after room_name and before space_bar. A root of
                        // another type whose first four children are present fails with
                        // ClassCastException, and the last three are never looked up.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = R.id.space_bar;
                        View spaceBar = ViewBindings.findChildViewById(view, id);
                        if (spaceBar != null) {
                            id = R.id.time;
                            TextView time = (TextView) ViewBindings.findChildViewById(view, id);
                            if (time != null) {
                                id = R.id.user_name;
                                TextView userName = (TextView) ViewBindings.findChildViewById(view, id);
                                if (userName != null) {
                                    // constraintLayout fills both rootView and root.
                                    return new SearchListItemChatLogBinding(constraintLayout, imgStarred, message, profile, roomName, constraintLayout, spaceBar, time, userName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: img_starred through room_name and space_bar are found but time is missing. id
        // is R.id.time, and user_name is not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
