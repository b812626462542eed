/*
 * Wraps an inflated footer-service layout whose root is a FrameLayout, holding typed references to
 * a container, two image views and two text views. Callers either inflate the layout through one
 * of the two inflate factories or pass an existing root to bind. Both paths end in bind, which
 * resolves every child by ID before the private constructor runs. The resulting object holds only
 * final references and keeps no other state.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatRoomItemElementPlusLeverageFooterServiceBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Not a child: bind passes the root view for both rootView and this field, so this is the root
     * FrameLayout under a second name.
     */
    public final FrameLayout containerFooter;
    public final LinearLayout serviceContainer;
    public final ImageView serviceIcon;
    public final ImageView serviceLink;
    public final TextView serviceName;
    public final TextView serviceSetting;

    public static ChatRoomItemElementPlusLeverageFooterServiceBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the layout gets no parent-supplied layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static ChatRoomItemElementPlusLeverageFooterServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach, and addView below does the attaching, so bind
        // sees the same root either way. A true attachToRoot with a null parent fails at addView.
        View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_footer_service, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ChatRoomItemElementPlusLeverageFooterServiceBinding(FrameLayout rootView, FrameLayout containerFooter, LinearLayout serviceContainer, ImageView serviceIcon, ImageView serviceLink, TextView serviceName, TextView serviceSetting) {
        super();
        this.rootView = rootView;
        this.containerFooter = containerFooter;
        this.serviceContainer = serviceContainer;
        this.serviceIcon = serviceIcon;
        this.serviceLink = serviceLink;
        this.serviceName = serviceName;
        this.serviceSetting = serviceSetting;
    }

    public static com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageFooterServiceBinding bind(View view) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException rather than a missing-view error.
        FrameLayout root = (FrameLayout)view;
        // id always holds the ID of the lookup in progress. For example, if service_container and
        // service_icon are found but service_link is not, control falls through with id set to
        // R.id.service_link, and the message names that view's full resource name.
        int id = R.id.service_container;
        LinearLayout serviceContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.service_container);
        if (serviceContainer != null) {
            id = R.id.service_icon;
            ImageView serviceIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.service_icon);
            if (serviceIcon != null) {
                id = R.id.service_link;
                ImageView serviceLink = (ImageView)ViewBindings.findChildViewById(view, R.id.service_link);
                if (serviceLink != null) {
                    id = R.id.service_name;
                    TextView serviceName = (TextView)ViewBindings.findChildViewById(view, R.id.service_name);
                    if (serviceName != null) {
                        id = R.id.service_setting;
                        TextView serviceSetting = (TextView)ViewBindings.findChildViewById(view, R.id.service_setting);
                        if (serviceSetting != null) {
                            return new com.kakao.rocket.databinding.ChatRoomItemElementPlusLeverageFooterServiceBinding(root, root, serviceContainer, serviceIcon, serviceLink, serviceName, serviceSetting);
                        }
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
