/*
 * Binds a layout consisting of a single AppCompatImageView: inflate builds it and bind merely
 * validates and casts the root.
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

public final class KtvPlayerPopupViewBinding implements ViewBinding {
    /**
     * The one view of this layout, returned as-is by getRoot.
     */
    @NonNull
    private final AppCompatImageView rootView;

    @NonNull
    public static KtvPlayerPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_player_popup_view, parent, false);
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

    private KtvPlayerPopupViewBinding(@NonNull AppCompatImageView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static KtvPlayerPopupViewBinding bind(@NonNull View rootView) {
        // With no child lookups, this check is the only guard against a null root; it throws
        // NullPointerException carrying the text rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting fails with ClassCastException when the root is some other view type.
        return new KtvPlayerPopupViewBinding((AppCompatImageView) rootView);
    }
}
