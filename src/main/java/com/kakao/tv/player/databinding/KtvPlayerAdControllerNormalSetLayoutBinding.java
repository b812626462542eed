/*
 * Binds a layout rooted in a ConstraintLayout to typed fields. inflate builds the view tree from
 * the layout resource, adds it to a parent only on request, and passes the root to bind. bind
 * looks up each required child by ID and throws a NullPointerException naming the first one that
 * is absent. Every field is final and set once by the private constructor, so a binding can only
 * come from inflate or bind.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerAdControllerNormalSetLayoutBinding implements ViewBinding {
    /**
     * Not found by ID lookup: bind casts the root once and passes it both here and as rootView, so
     * this field and getRoot return the same object.
     */
    public final ConstraintLayout ktvAdBottomContainer;
    public final AppCompatImageView ktvImageFull;
    public final AppCompatImageView ktvImageMute;
    public final ConstraintLayout layoutMonetAdInfo;
    public final Space spaceBottomController;
    private final ConstraintLayout rootView;

    public static KtvPlayerAdControllerNormalSetLayoutBinding inflate(LayoutInflater inflater) {
        // The inflater gets no parent, so the inflated root receives no layout params from a
        // parent, and nothing is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static KtvPlayerAdControllerNormalSetLayoutBinding inflate(LayoutInflater inflater, ViewGroup view, boolean shouldAttach) {
        // The parent is passed only so the inflater can build layout params for it. attachToRoot
        // stays false and the addView below does the attaching, so a null parent with shouldAttach
        // true fails at addView.
        View root = inflater.inflate(R.layout.ktv_player_ad_controller_normal_set_layout, view, false);
        if (shouldAttach) {
            view.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private KtvPlayerAdControllerNormalSetLayoutBinding(ConstraintLayout rootView, ConstraintLayout ktvAdBottomContainer, AppCompatImageView ktvImageFull, AppCompatImageView ktvImageMute, ConstraintLayout layoutMonetAdInfo, Space spaceBottomController) {
        this.rootView = rootView;
        this.ktvAdBottomContainer = ktvAdBottomContainer;
        this.ktvImageFull = ktvImageFull;
        this.ktvImageMute = ktvImageMute;
        this.layoutMonetAdInfo = layoutMonetAdInfo;
        this.spaceBottomController = spaceBottomController;
    }

    public static KtvPlayerAdControllerNormalSetLayoutBinding bind(View rootView) {
        // id is set to each ID before its lookup, so the exception below names the first missing
        // view. Later IDs are not checked.
        int id = R.id.ktv_image_full;
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException instead of the missing-view message.
        ConstraintLayout ktvAdBottomContainer = (ConstraintLayout) rootView;
        AppCompatImageView ktvImageFull = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ktvImageFull != null) {
            id = R.id.ktv_image_mute;
            AppCompatImageView ktvImageMute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ktvImageMute != null) {
                id = R.id.layout_monet_ad_info;
                ConstraintLayout layoutMonetAdInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (layoutMonetAdInfo != null) {
                    id = R.id.space_bottom_controller;
                    Space spaceBottomController = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (spaceBottomController != null) {
                        return new KtvPlayerAdControllerNormalSetLayoutBinding(ktvAdBottomContainer, ktvAdBottomContainer, ktvImageFull, ktvImageMute, layoutMonetAdInfo, spaceBottomController);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
