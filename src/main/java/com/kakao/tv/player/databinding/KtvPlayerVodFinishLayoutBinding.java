/*
 * Inflates or wraps one layout whose root is a FrameLayout and exposes nine views as typed final
 * fields: the root itself under a second name, plus eight views inside it. Both inflate overloads
 * end in bind. bind first casts the root, then looks up the eight IDs in a fixed order, stopping
 * at the first one absent. It then throws an exception naming that ID. Otherwise, it passes all
 * references to the private constructor, which assigns each final field once.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.tv.player.R;

public final class KtvPlayerVodFinishLayoutBinding implements ViewBinding {
    /**
     * Same object as container, since bind passes the cast root for both.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Not found by ID lookup. bind uses the root view itself here, so container and getRoot return
     * the same FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView ktvBtnMiniReplay;

    @NonNull
    public final AppCompatImageView ktvImageClose;

    @NonNull
    public final AppCompatImageView ktvImageFull;

    @NonNull
    public final AppCompatImageView ktvImageReplay;

    @NonNull
    public final AppCompatImageView ktvImageShare;

    @NonNull
    public final LinearLayout ktvLayoutCenterFinish;

    /**
     * A ConstraintLayout found below the FrameLayout root, distinct from it, so layout changes
     * made through this field do not affect the root directly.
     */
    @NonNull
    public final ConstraintLayout ktvLayoutNormal;

    @NonNull
    public final AppCompatTextView ktvTextFinishActionButton;

    private KtvPlayerVodFinishLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull AppCompatImageView ktvBtnMiniReplay, @NonNull AppCompatImageView ktvImageClose,
            @NonNull AppCompatImageView ktvImageFull, @NonNull AppCompatImageView ktvImageReplay,
            @NonNull AppCompatImageView ktvImageShare, @NonNull LinearLayout ktvLayoutCenterFinish,
            @NonNull ConstraintLayout ktvLayoutNormal, @NonNull AppCompatTextView ktvTextFinishActionButton) {
        this.rootView = rootView;
        this.container = container;
        this.ktvBtnMiniReplay = ktvBtnMiniReplay;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageFull = ktvImageFull;
        this.ktvImageReplay = ktvImageReplay;
        this.ktvImageShare = ktvImageShare;
        this.ktvLayoutCenterFinish = ktvLayoutCenterFinish;
        this.ktvLayoutNormal = ktvLayoutNormal;
        this.ktvTextFinishActionButton = ktvTextFinishActionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KtvPlayerVodFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the root gets no layout params from a parent, and the caller must
        // add getRoot to a container.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so the parent only supplies layout params. The root is
     * added afterward only if attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static KtvPlayerVodFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ktv_player_vod_finish_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KtvPlayerVodFinishLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was missing. No
        // break can happen before the first assignment.
        int id;
        missingId:
        {
            // Runs before any lookup, so a root that is not a FrameLayout throws a
            // ClassCastException here, not the missing-ID exception.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.ktv_btn_mini_replay;
            // findChildViewById checks the root's children and their subtrees but not the root. A
            // view of another class under this ID fails with a ClassCastException at this
            // assignment.
            AppCompatImageView ktvBtnMiniReplay = ViewBindings.findChildViewById(rootView, id);
            if (ktvBtnMiniReplay == null) {
                break missingId;
            }

            id = R.id.ktv_image_close;
            AppCompatImageView ktvImageClose = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose == null) {
                break missingId;
            }

            id = R.id.ktv_image_full;
            AppCompatImageView ktvImageFull = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageFull == null) {
                break missingId;
            }

            id = R.id.ktv_image_replay;
            AppCompatImageView ktvImageReplay = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageReplay == null) {
                break missingId;
            }

            id = R.id.ktv_image_share;
            AppCompatImageView ktvImageShare = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageShare == null) {
                break missingId;
            }

            id = R.id.ktv_layout_center_finish;
            LinearLayout ktvLayoutCenterFinish = ViewBindings.findChildViewById(rootView, id);
            if (ktvLayoutCenterFinish == null) {
                break missingId;
            }

            id = R.id.ktv_layout_normal;
            ConstraintLayout ktvLayoutNormal = ViewBindings.findChildViewById(rootView, id);
            if (ktvLayoutNormal == null) {
                break missingId;
            }

            id = R.id.ktv_text_finish_action_button;
            AppCompatTextView ktvTextFinishActionButton = ViewBindings.findChildViewById(rootView, id);
            if (ktvTextFinishActionButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups are non-null. rootView appears twice in the
            // arguments: once as the root and once, via container, as the container field.
            return new KtvPlayerVodFinishLayoutBinding((FrameLayout) rootView, container, ktvBtnMiniReplay,
                    ktvImageClose, ktvImageFull, ktvImageReplay, ktvImageShare, ktvLayoutCenterFinish,
                    ktvLayoutNormal, ktvTextFinishActionButton);
        }
        // Example: with the first two icons present and the full-screen icon missing, the break
        // leaves id at that third ID, and the message shows its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
