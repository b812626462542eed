/*
 * Holds typed references to the views of the video_dialog layout, so callers reach the close
 * button, play and pause images, seek bar, time and title labels, debug texts, loading spinner and
 * video surface without repeated lookups. Either inflate method builds the view tree and hands it
 * to bind. bind looks up every child by id in a fixed order and constructs the binding only when
 * all fourteen are found. The first id that cannot be found ends the search and is reported by
 * resource name in a NullPointerException. Every field is final and set once by the private
 * constructor.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kakao.rocket.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDialogBinding implements ViewBinding {
    /**
     * Top of the inflated tree, typed as RelativeLayout because bind casts the given root to that
     * type; getRoot returns this same object.
     */
    private final RelativeLayout rootView;

    public final ImageButton ibClose;

    public final ImageView ivPauseBtn;

    public final ImageView ivPlayBtn;

    public final LinearLayout llMediaController;

    public final ProgressBar pbLoading;

    public final RelativeLayout rlHeader;

    public final SeekBar sbProgress;

    public final SurfaceView svVideoFull;

    public final TextView tvCurrentTime;

    public final TextView tvTotalTime;

    public final TextView tvVideoDebugInfo;

    public final TextView tvVideoDebugUrl;

    public final TextView tvVideoTitle;

    public final View vMediaControllerBg;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private VideoDialogBinding(RelativeLayout rootView, ImageButton ibClose, ImageView ivPauseBtn, ImageView ivPlayBtn, LinearLayout llMediaController, ProgressBar pbLoading, RelativeLayout rlHeader, SeekBar sbProgress, SurfaceView svVideoFull, TextView tvCurrentTime, TextView tvTotalTime, TextView tvVideoDebugInfo, TextView tvVideoDebugUrl, TextView tvVideoTitle, View vMediaControllerBg) {
        this.rootView = rootView;
        this.ibClose = ibClose;
        this.ivPauseBtn = ivPauseBtn;
        this.ivPlayBtn = ivPlayBtn;
        this.llMediaController = llMediaController;
        this.pbLoading = pbLoading;
        this.rlHeader = rlHeader;
        this.sbProgress = sbProgress;
        this.svVideoFull = svVideoFull;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
        this.tvVideoDebugInfo = tvVideoDebugInfo;
        this.tvVideoDebugUrl = tvVideoDebugUrl;
        this.tvVideoTitle = tvVideoTitle;
        this.vMediaControllerBg = vMediaControllerBg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root is not attached and gets no layout params derived from a parent,
     * so the caller must place it.
     */
    public static VideoDialogBinding inflate(LayoutInflater inflater) {
        return VideoDialogBinding.inflate(inflater, null, false);
    }

    public static VideoDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while the false flag
        // makes inflate return the layout root instead of parent, which bind needs. Attaching is
        // then done by hand, so attachToParent true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.video_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return VideoDialogBinding.bind(root);
    }

    public static VideoDialogBinding bind(View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        // Any null lookup breaks out of this labeled block, skipping the return and falling
        // through to the exception. Lookups run in field order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.iv_pause_btn;
            ImageView ivPauseBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivPauseBtn == null) {
                break missingId;
            }

            id = R.id.iv_play_btn;
            ImageView ivPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayBtn == null) {
                break missingId;
            }

            id = R.id.ll_media_controller;
            LinearLayout llMediaController = ViewBindings.findChildViewById(rootView, id);
            if (llMediaController == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.sb_progress;
            SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbProgress == null) {
                break missingId;
            }

            id = R.id.sv_video_full;
            // Each result is assigned straight to its declared type, so a view with this id of
            // another class fails with ClassCastException rather than the missing-view message.
            SurfaceView svVideoFull = ViewBindings.findChildViewById(rootView, id);
            if (svVideoFull == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_total_time;
            TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTime == null) {
                break missingId;
            }

            id = R.id.tv_video_debug_info;
            TextView tvVideoDebugInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDebugInfo == null) {
                break missingId;
            }

            id = R.id.tv_video_debug_url;
            TextView tvVideoDebugUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDebugUrl == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.id.v_media_controller_bg;
            View vMediaControllerBg = ViewBindings.findChildViewById(rootView, id);
            if (vMediaControllerBg == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException
            // if rootView is not a RelativeLayout, so bind must be given the root of this layout.
            return new VideoDialogBinding((RelativeLayout) rootView, ibClose, ivPauseBtn,
                    ivPlayBtn, llMediaController, pbLoading, rlHeader, sbProgress, svVideoFull,
                    tvCurrentTime, tvTotalTime, tvVideoDebugInfo, tvVideoDebugUrl, tvVideoTitle,
                    vMediaControllerBg);
        }
        // Example: if ib_close exists but iv_pause_btn does not, id still holds R.id.iv_pause_btn
        // and the message ends with its full name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
