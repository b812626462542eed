/*
 * Ties the views of the intro controller layout to typed fields so callers can reach them without
 * their own id lookups. inflate builds the view tree from the layout resource, optionally attaches
 * it, and passes the root to bind. bind resolves each required child by id and then calls the
 * private constructor. The root is cast to FrameLayout and stored as both getRoot() and the
 * controller container, so those two refer to one object. A missing child ends the lookup with a
 * NullPointerException that names its resource.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.PlayPauseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerControllerIntroLayoutBinding implements ViewBinding {
    public final PlayPauseView ktvButtonPlayPause;
    public final ImageView ktvImageClose;
    public final ImageView ktvImageFull;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    public final FrameLayout ktvLayoutControllerContainer;
    public final FrameLayout ktvLayoutControllerContents;
    public final View ktvViewDim;
    public final ImageView ktvViewPlayerPopup;
    private final FrameLayout rootView;

    public static KtvPlayerControllerIntroLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the inflater has no parent from which to build layout
        // params, so the caller must set them when adding the root.
        return inflate(inflater, null, false);
    }

    public static KtvPlayerControllerIntroLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is still given here so the inflater can create layout params from it, and the
        // root is then attached by hand. When attachToParent is true, parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.ktv_player_controller_intro_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so every instance comes from bind, which reaches this call only after each lookup
     * returned a non-null view.
     */
    private KtvPlayerControllerIntroLayoutBinding(FrameLayout rootView, PlayPauseView ktvButtonPlayPause, ImageView ktvImageClose, ImageView ktvImageFull, FrameLayout ktvLayoutControllerContainer, FrameLayout ktvLayoutControllerContents, View ktvViewDim, ImageView ktvViewPlayerPopup) {
        this.rootView = rootView;
        this.ktvButtonPlayPause = ktvButtonPlayPause;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageFull = ktvImageFull;
        this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
        this.ktvLayoutControllerContents = ktvLayoutControllerContents;
        this.ktvViewDim = ktvViewDim;
        this.ktvViewPlayerPopup = ktvViewPlayerPopup;
    }

    /**
     * id always holds the id of the latest lookup. When a required view is null, the exception
     * names the first missing one in this order.
     */
    public static KtvPlayerControllerIntroLayoutBinding bind(View rootView) {
        int id = R.id.ktv_button_play_pause;
        PlayPauseView ktvButtonPlayPause = (PlayPauseView) ViewBindings.findChildViewById(rootView, id);
        if (ktvButtonPlayPause != null) {
            id = R.id.ktv_image_close;
            ImageView ktvImageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose != null) {
                id = R.id.ktv_image_full;
                ImageView ktvImageFull = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ktvImageFull != null) {
                    // No lookup happens here, so id keeps the full-image id. A root that is not a
                    // FrameLayout throws ClassCastException instead of the missing-view exception.
                    FrameLayout ktvLayoutControllerContainer = (FrameLayout) rootView;
                    id = R.id.ktv_layout_controller_contents;
                    FrameLayout ktvLayoutControllerContents = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (ktvLayoutControllerContents != null) {
                        id = R.id.ktv_view_dim;
                        View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
                        if (ktvViewDim != null) {
                            id = R.id.ktv_view_player_popup;
                            ImageView ktvViewPlayerPopup = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ktvViewPlayerPopup != null) {
                                return new KtvPlayerControllerIntroLayoutBinding(ktvLayoutControllerContainer, ktvButtonPlayPause, ktvImageClose, ktvImageFull, ktvLayoutControllerContainer, ktvLayoutControllerContents, ktvViewDim, ktvViewPlayerPopup);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's resource id,
        // so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
