/*
 * Binds the radio-selection layout to typed view references. inflate loads the layout, optionally
 * attaches it, and passes the root to bind, which resolves four required children in a fixed
 * order. Construction happens only after every lookup succeeds, so all public fields are non-null
 * once an instance exists.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class ActivityChatRoomRadioSelectBinding implements ViewBinding {

    /**
     * Held privately and returned by getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentView;
    public final TextView emptyView;
    public final RocketRecyclerView recyclerView;
    public final RocketSwipeRefreshLayout swipeContainer;

    public static ActivityChatRoomRadioSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityChatRoomRadioSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters here. Attaching is left to the flag
        // below, so bind always receives the layout's top view rather than the parent.
        View root = inflater.inflate(R.layout.activity_chat_room_radio_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityChatRoomRadioSelectBinding(ConstraintLayout rootView, ConstraintLayout contentView, TextView emptyView, RocketRecyclerView recyclerView, RocketSwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
    }

    public static ActivityChatRoomRadioSelectBinding bind(View root) {
        // id of the view that is looked up; reported if it is missing
        int missingId = R.id.content_view;
        ConstraintLayout contentView = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.content_view);
        if (contentView != null) {
            missingId = R.id.empty_view;
            TextView emptyView = (TextView) ViewBindings.findChildViewById(root, R.id.empty_view);
            if (emptyView != null) {
                missingId = R.id.recycler_view;
                RocketRecyclerView recyclerView = (RocketRecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
                if (recyclerView != null) {
                    missingId = R.id.swipe_container;
                    RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipe_container);
                    if (swipeContainer != null) {
                        // The root is cast to ConstraintLayout. A layout with a different top view
                        // type fails here with a ClassCastException, not with the missing-view
                        // exception.
                        return new ActivityChatRoomRadioSelectBinding((ConstraintLayout) root, contentView, emptyView, recyclerView, swipeContainer);
                    }
                }
            }
        }

        // Each successful lookup moved missingId forward, so it names the first absent view. For
        // example, if recycler_view is missing, swipe_container is never looked up and the message
        // reports recycler_view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
