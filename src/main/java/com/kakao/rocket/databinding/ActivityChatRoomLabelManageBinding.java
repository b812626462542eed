/*
 * Binds the label-management layout to typed view references. inflate loads the layout detached,
 * optionally adds it to the parent, and passes the root to bind. bind then looks up five required
 * child views in a fixed order. An instance is built only after every lookup succeeds, so callers
 * never get a binding with a null field. getRoot returns the same ConstraintLayout that bind
 * received.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class ActivityChatRoomLabelManageBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final Button addBtn;
    public final LinearLayout container;
    public final TextView emptyView;
    public final RocketRecyclerView labelList;
    public final RocketSwipeRefreshLayout swipeContainer;

    public static ActivityChatRoomLabelManageBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout parameters from a parent and is
        // never attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityChatRoomLabelManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets the parent supply layout parameters. The
        // returned view is therefore always the layout's own top view, which bind casts, and
        // attaching is done explicitly below.
        View root = inflater.inflate(R.layout.activity_chat_room_label_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityChatRoomLabelManageBinding(ConstraintLayout rootView, Button addBtn, LinearLayout container, TextView emptyView, RocketRecyclerView labelList, RocketSwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.container = container;
        this.emptyView = emptyView;
        this.labelList = labelList;
        this.swipeContainer = swipeContainer;
    }

    public static ActivityChatRoomLabelManageBinding bind(View root) {
        // id of the view that is looked up; reported if it is missing
        int missingId = R.id.add_btn;
        Button addBtn = (Button) ViewBindings.findChildViewById(root, R.id.add_btn);
        if (addBtn != null) {
            missingId = R.id.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, R.id.container);
            if (container != null) {
                missingId = R.id.empty_view;
                TextView emptyView = (TextView) ViewBindings.findChildViewById(root, R.id.empty_view);
                if (emptyView != null) {
                    missingId = R.id.label_list;
                    RocketRecyclerView labelList = (RocketRecyclerView) ViewBindings.findChildViewById(root, R.id.label_list);
                    if (labelList != null) {
                        missingId = R.id.swipe_container;
                        RocketSwipeRefreshLayout swipeContainer = (RocketSwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipe_container);
                        if (swipeContainer != null) {
                            // Reached only when all five lookups return non-null views. The root
                            // must be a ConstraintLayout, otherwise this cast throws a
                            // ClassCastException.
                            return new ActivityChatRoomLabelManageBinding((ConstraintLayout) root, addBtn, container, emptyView, labelList, swipeContainer);
                        }
                    }
                }
            }
        }

        // missingId still holds the id of the first lookup that returned null. For example, if
        // add_btn is found but container is not, it is R.id.container, label_list is never looked
        // up, and the message names container.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
