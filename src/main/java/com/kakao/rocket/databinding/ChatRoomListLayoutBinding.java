/*
 * Wraps the chat-room list screen so callers get typed, non-null access to its list, empty-state,
 * app bar, filter bar and refresh views. Four of its parts come from included sub-layouts, and for
 * those it stores a nested binding object built by that layout's own bind rather than the raw
 * view. The inflate overloads create the screen and pass it to bind, which looks up each required
 * view in a fixed order and throws a NullPointerException naming the first missing one. The root
 * RelativeLayout is held twice, as the private rootView returned by getRoot and as the public
 * chatRoomListLayout field.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.kakao.rocket.R;
import com.kakao.rocket.ui.layout.FilterBarLayout;
import com.kakao.rocket.widget.RocketRecyclerView;
import com.kakao.rocket.widget.RocketSwipeRefreshLayout;

public final class ChatRoomListLayoutBinding implements ViewBinding {
    /**
     * The same object as chatRoomListLayout; bind casts the incoming root view once for each.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding built from the view found under bottom_notification, so the included
     * layout's children are reached through this object, not through fields of this class.
     */
    @NonNull
    public final SnackbarStyleLayoutBinding bottomNotification;

    @NonNull
    public final LayoutChannelRequiredGuardBinding channelGuard;

    @NonNull
    public final RocketRecyclerView chatRoomList;

    /**
     * Not a child lookup: this is the root view itself, cast to RelativeLayout in bind.
     */
    @NonNull
    public final RelativeLayout chatRoomListLayout;

    @NonNull
    public final ComposeView composeTrustInfo;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView emptyBtn;

    @NonNull
    public final TextView emptyMessage;

    @NonNull
    public final TextView emptyMessageTitle;

    /**
     * Like bottomNotification and channelGuard, a nested binding over an included layout rather
     * than a plain view.
     */
    @NonNull
    public final NetworkErrorBinding errorRetry;

    @NonNull
    public final FilterBarLayout filterBar;

    @NonNull
    public final AppBarLayout lAppbar;

    @NonNull
    public final ConstraintLayout lEmpty;

    @NonNull
    public final MainTabHeaderBinding lHeader;

    @NonNull
    public final RocketSwipeRefreshLayout swipeContainer;

    /**
     * Private, so bind is the only way to build an instance; it stores whatever bind passes
     * without checking, relying on every lookup having succeeded.
     */
    private ChatRoomListLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull SnackbarStyleLayoutBinding bottomNotification,
            @NonNull LayoutChannelRequiredGuardBinding channelGuard,
            @NonNull RocketRecyclerView chatRoomList, @NonNull RelativeLayout chatRoomListLayout,
            @NonNull ComposeView composeTrustInfo, @NonNull RelativeLayout container,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView emptyBtn,
            @NonNull TextView emptyMessage, @NonNull TextView emptyMessageTitle,
            @NonNull NetworkErrorBinding errorRetry, @NonNull FilterBarLayout filterBar,
            @NonNull AppBarLayout lAppbar, @NonNull ConstraintLayout lEmpty,
            @NonNull MainTabHeaderBinding lHeader,
            @NonNull RocketSwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.bottomNotification = bottomNotification;
        this.channelGuard = channelGuard;
        this.chatRoomList = chatRoomList;
        this.chatRoomListLayout = chatRoomListLayout;
        this.composeTrustInfo = composeTrustInfo;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyBtn = emptyBtn;
        this.emptyMessage = emptyMessage;
        this.emptyMessageTitle = emptyMessageTitle;
        this.errorRetry = errorRetry;
        this.filterBar = filterBar;
        this.lAppbar = lAppbar;
        this.lEmpty = lEmpty;
        this.lHeader = lHeader;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRoomListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params, so the screen's root layout
        // attributes take effect only once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRoomListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, because attachToRoot true would make inflate
        // return the parent, and bind needs the layout's own root; the parent is still passed so
        // layout params match it.
        View root = inflater.inflate(R.layout.chat_room_list_layout, parent, false);
        // Attaching requires a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRoomListLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and is reported by its resource name.
        int id;
        // id is reassigned before every lookup, so when a check breaks out of the block it still
        // holds the missing view's ID for the error message below.
        missingId: {
            id = R.id.bottom_notification;
            View bottomNotification = ViewBindings.findChildViewById(rootView, id);
            if (bottomNotification == null) {
                break missingId;
            }
            // The found view is handed to the included layout's own bind, which resolves that
            // layout's children; anything that call throws passes up uncaught, before
            // channel_guard is looked up.
            SnackbarStyleLayoutBinding bottomNotificationBinding = SnackbarStyleLayoutBinding.bind(bottomNotification);

            id = R.id.channel_guard;
            View channelGuard = ViewBindings.findChildViewById(rootView, id);
            if (channelGuard == null) {
                break missingId;
            }
            LayoutChannelRequiredGuardBinding channelGuardBinding = LayoutChannelRequiredGuardBinding.bind(channelGuard);

            id = R.id.chat_room_list;
            RocketRecyclerView chatRoomList = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomList == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout fails
            // here with ClassCastException instead of a missing-view error.
            RelativeLayout chatRoomListLayout = (RelativeLayout) rootView;

            id = R.id.compose_trust_info;
            ComposeView composeTrustInfo = ViewBindings.findChildViewById(rootView, id);
            if (composeTrustInfo == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.empty_btn;
            TextView emptyBtn = ViewBindings.findChildViewById(rootView, id);
            if (emptyBtn == null) {
                break missingId;
            }

            id = R.id.empty_message;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }

            id = R.id.empty_message_title;
            TextView emptyMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessageTitle == null) {
                break missingId;
            }

            id = R.id.error_retry;
            View errorRetry = ViewBindings.findChildViewById(rootView, id);
            if (errorRetry == null) {
                break missingId;
            }
            // Built only after error_retry is found, so the nested binding never receives null.
            NetworkErrorBinding errorRetryBinding = NetworkErrorBinding.bind(errorRetry);

            id = R.id.filter_bar;
            FilterBarLayout filterBar = ViewBindings.findChildViewById(rootView, id);
            if (filterBar == null) {
                break missingId;
            }

            id = R.id.l_appbar;
            AppBarLayout lAppbar = ViewBindings.findChildViewById(rootView, id);
            if (lAppbar == null) {
                break missingId;
            }

            id = R.id.l_empty;
            ConstraintLayout lEmpty = ViewBindings.findChildViewById(rootView, id);
            if (lEmpty == null) {
                break missingId;
            }

            id = R.id.l_header;
            View lHeader = ViewBindings.findChildViewById(rootView, id);
            if (lHeader == null) {
                break missingId;
            }
            // The header is also an included layout, turned into its own binding before
            // swipe_container is checked.
            MainTabHeaderBinding lHeaderBinding = MainTabHeaderBinding.bind(lHeader);

            id = R.id.swipe_container;
            RocketSwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned a view; the four included layouts are
            // passed as their binding objects, not as the found views.
            return new ChatRoomListLayoutBinding((RelativeLayout) rootView, bottomNotificationBinding,
                    channelGuardBinding, chatRoomList, chatRoomListLayout, composeTrustInfo, container,
                    coordinatorLayout, emptyBtn, emptyMessage, emptyMessageTitle, errorRetryBinding,
                    filterBar, lAppbar, lEmpty, lHeaderBinding, swipeContainer);
        }
        // Example: if every lookup through empty_message_title succeeds and error_retry is null,
        // id still holds R.id.error_retry, so the message ends with that ID's package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
