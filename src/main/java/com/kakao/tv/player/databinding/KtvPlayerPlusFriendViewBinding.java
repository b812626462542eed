/*
 * Binds a layout whose whole tree is one AppCompatImageView, so bind only checks and casts the
 * root and has no children to look up.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;

public final class KtvPlayerPlusFriendViewBinding implements ViewBinding {
    /**
     * The single view of this layout; getRoot returns this same instance.
     */
    @NonNull
    private final AppCompatImageView rootView;

    @NonNull
    public static KtvPlayerPlusFriendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerPlusFriendViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_player_plus_friend_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    private KtvPlayerPlusFriendViewBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static KtvPlayerPlusFriendViewBinding bind(@NonNull View rootView) {
        // Explicit check, as with no children there is no lookup that would fail first; null
        // produces a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AppCompatImageView throws ClassCastException here.
        return new KtvPlayerPlusFriendViewBinding((AppCompatImageView) rootView);
    }
}
