/*
 * Binds the item_bubble_plus_leverage_video layout, a ConstraintLayout whose views include a play
 * button, a thumbnail and its area, live and play-time labels, and a
 * RoundedConstraintAspectRatioLayout frame. Inflation always ends in bind, which resolves seven
 * children by ID in a fixed order and casts the root once more for videoContainer. An instance
 * exists only when every lookup succeeds; otherwise bind throws a NullPointerException naming the
 * ID it could not find.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.rocket.R;
import com.kakao.rocket.widget.RoundedConstraintAspectRatioLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBubblePlusLeverageVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnPlay;

    /**
     * Typed as plain View, so any widget type carrying the empty_view ID satisfies the lookup.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final ImageView ivVideoThumbnail;

    @NonNull
    public final ConstraintLayout ivVideoThumbnailArea;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvPlaytime;

    /**
     * Always the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout videoContainer;

    @NonNull
    public final RoundedConstraintAspectRatioLayout videoFrame;

    private ItemBubblePlusLeverageVideoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnPlay,
            @NonNull View emptyView,
            @NonNull ImageView ivVideoThumbnail,
            @NonNull ConstraintLayout ivVideoThumbnailArea,
            @NonNull TextView tvLive,
            @NonNull TextView tvPlaytime,
            @NonNull ConstraintLayout videoContainer,
            @NonNull RoundedConstraintAspectRatioLayout videoFrame) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.emptyView = emptyView;
        this.ivVideoThumbnail = ivVideoThumbnail;
        this.ivVideoThumbnailArea = ivVideoThumbnailArea;
        this.tvLive = tvLive;
        this.tvPlaytime = tvPlaytime;
        this.videoContainer = videoContainer;
        this.videoFrame = videoFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBubblePlusLeverageVideoBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so no container is involved and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBubblePlusLeverageVideoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout root is returned, not the parent, because attachToRoot is false here even
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bubble_plus_leverage_video, parent, false);
        // parent must be non-null whenever this branch runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBubblePlusLeverageVideoBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in declaration order. If tv_live is absent, the break leaves id at
        // R.id.tv_live, tv_playtime and video_frame are never looked up, and the message names
        // tv_live.
        missingId: {
            id = R.id.btn_play;
            ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_video_thumbnail;
            ImageView ivVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_video_thumbnail_area;
            ConstraintLayout ivVideoThumbnailArea = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoThumbnailArea == null) {
                break missingId;
            }

            id = R.id.tv_live;
            TextView tvLive = ViewBindings.findChildViewById(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tv_playtime;
            TextView tvPlaytime = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaytime == null) {
                break missingId;
            }

            // Assigned without a lookup because findChildViewById never examines the root. Placing
            // it between lookups does not change which ID a failure reports, since id is not
            // touched here.
            ConstraintLayout videoContainer = (ConstraintLayout) rootView;

            id = R.id.video_frame;
            RoundedConstraintAspectRatioLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
            if (videoFrame == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException after
            // all lookups have succeeded.
            return new ItemBubblePlusLeverageVideoBinding((ConstraintLayout) rootView, btnPlay, emptyView,
                    ivVideoThumbnail, ivVideoThumbnailArea, tvLive, tvPlaytime, videoContainer, videoFrame);
        }
        // id here is always one of the IDs assigned above, so getResourceName resolves it to a
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
