/*
 * Binds the mini ad controller layout, a FrameLayout root holding a play/pause control, close and
 * restore images and a dim overlay. Both inflate overloads build the tree and then call bind. bind
 * looks up the four children in a fixed order and reuses the root itself as the controller layout
 * field. The first child that is absent aborts binding with a NullPointerException naming its ID.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.PlayPauseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerMiniAdControllerLayoutBinding implements ViewBinding {
    /**
     * The same object that bind also stores in layoutMonetAdController, so both fields refer to
     * one view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayPauseView ktvButtonPlayPause;

    @NonNull
    public final AppCompatImageView ktvImageClose;

    @NonNull
    public final AppCompatImageView ktvImageRestore;

    @NonNull
    public final FrameLayout ktvViewDim;

    /**
     * Not found by ID; bind assigns the cast root here, so this field and getRoot return the same
     * instance.
     */
    @NonNull
    public final FrameLayout layoutMonetAdController;

    @NonNull
    public static KtvPlayerMiniAdControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerMiniAdControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root rather than the parent because attachToRoot is false.
        // Attaching is done by hand below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.ktv_player_mini_ad_controller_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so an instance exists only once bind has found every child.
     */
    private KtvPlayerMiniAdControllerLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull PlayPauseView ktvButtonPlayPause, @NonNull AppCompatImageView ktvImageClose,
            @NonNull AppCompatImageView ktvImageRestore, @NonNull FrameLayout ktvViewDim,
            @NonNull FrameLayout layoutMonetAdController) {
        this.rootView = rootView;
        this.ktvButtonPlayPause = ktvButtonPlayPause;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageRestore = ktvImageRestore;
        this.ktvViewDim = ktvViewDim;
        this.layoutMonetAdController = layoutMonetAdController;
    }

    @NonNull
    public static KtvPlayerMiniAdControllerLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.ktv_button_play_pause;
            PlayPauseView ktvButtonPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ktvButtonPlayPause == null) {
                break missingId;
            }

            id = R.id.ktv_image_close;
            AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose == null) {
                break missingId;
            }

            id = R.id.ktv_image_restore;
            AppCompatImageView ktvImageRestore = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageRestore == null) {
                break missingId;
            }

            id = R.id.ktv_view_dim;
            FrameLayout ktvViewDim = ViewBindings.findChildViewById(rootView, id);
            if (ktvViewDim == null) {
                break missingId;
            }

            // The root view itself is the ad controller layout.
            FrameLayout layoutMonetAdController = (FrameLayout) rootView;

            // rootView is cast to FrameLayout here and just above. A root of another type throws
            // ClassCastException before any instance is built, not the missing-ID exception.
            return new KtvPlayerMiniAdControllerLayoutBinding((FrameLayout) rootView, ktvButtonPlayPause,
                    ktvImageClose, ktvImageRestore, ktvViewDim, layoutMonetAdController);
        }
        // id still holds the last ID assigned before the break. For example, if ktv_image_restore
        // is absent, the two lookups before it succeed and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
