/*
 * Binds the plus-friend layout: a ConstraintLayout root with a button container, a profile
 * thumbnail, three text views and a nested close view. inflate builds the tree and hands its root
 * to bind. bind resolves each child by ID in order and wraps the close view in its own
 * KtvPlayerCloseViewBinding, so that part is reached through a second binding. A missing ID in
 * this layout raises a NullPointerException naming it, while failures inside the nested bind
 * propagate unchanged.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerPlusFriendLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerButton;

    /**
     * Holds the nested binding for the included close view rather than a View. Its views are
     * reached through this object, with that view as its root.
     */
    @NonNull
    public final KtvPlayerCloseViewBinding ktvImageClose;

    @NonNull
    public final KTVImageView ktvImageProfileThumb;

    @NonNull
    public final AppCompatTextView ktvPlusFriendAdd;

    @NonNull
    public final AppCompatTextView ktvPlusFriendHome;

    @NonNull
    public final AppCompatTextView ktvPlusFriendName;

    @NonNull
    public static KtvPlayerPlusFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerPlusFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's root because attachToRoot is false. When attachToParent is true the
        // root is added by hand, so parent must not be null then.
        View root = inflater.inflate(R.layout.ktv_player_plus_friend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private; instances come only from bind with every child, including the nested binding,
     * already resolved.
     */
    private KtvPlayerPlusFriendLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout containerButton, @NonNull KtvPlayerCloseViewBinding ktvImageClose,
            @NonNull KTVImageView ktvImageProfileThumb, @NonNull AppCompatTextView ktvPlusFriendAdd,
            @NonNull AppCompatTextView ktvPlusFriendHome,
            @NonNull AppCompatTextView ktvPlusFriendName) {
        this.rootView = rootView;
        this.containerButton = containerButton;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageProfileThumb = ktvImageProfileThumb;
        this.ktvPlusFriendAdd = ktvPlusFriendAdd;
        this.ktvPlusFriendHome = ktvPlusFriendHome;
        this.ktvPlusFriendName = ktvPlusFriendName;
    }

    @NonNull
    public static KtvPlayerPlusFriendLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.container_button;
            FrameLayout containerButton = ViewBindings.findChildViewById(rootView, id);
            if (containerButton == null) {
                break missingId;
            }

            id = R.id.ktv_image_close;
            // Found as a plain View because only the nested binding needs its concrete type. The
            // null check runs first, so the nested bind below always receives a view.
            View ktvImageClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose == null) {
                break missingId;
            }
            // An exception thrown inside this nested bind escapes directly, so it is never turned
            // into this method's missing-ID message, and the lookups after it never run.
            KtvPlayerCloseViewBinding binding_ktvImageClose = KtvPlayerCloseViewBinding.bind(ktvImageClose);

            id = R.id.ktv_image_profile_thumb;
            KTVImageView ktvImageProfileThumb = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageProfileThumb == null) {
                break missingId;
            }

            id = R.id.ktv_plus_friend_add;
            AppCompatTextView ktvPlusFriendAdd = ViewBindings.findChildViewById(rootView, id);
            if (ktvPlusFriendAdd == null) {
                break missingId;
            }

            id = R.id.ktv_plus_friend_home;
            AppCompatTextView ktvPlusFriendHome = ViewBindings.findChildViewById(rootView, id);
            if (ktvPlusFriendHome == null) {
                break missingId;
            }

            id = R.id.ktv_plus_friend_name;
            AppCompatTextView ktvPlusFriendName = ViewBindings.findChildViewById(rootView, id);
            if (ktvPlusFriendName == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other type throws ClassCastException
            // here.
            return new KtvPlayerPlusFriendLayoutBinding((ConstraintLayout) rootView, containerButton,
                    binding_ktvImageClose, ktvImageProfileThumb, ktvPlusFriendAdd, ktvPlusFriendHome,
                    ktvPlusFriendName);
        }
        // id is the last value set before the break, so only the first missing child in lookup
        // order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
