/*
 * Binds the live controller layout's views to typed fields: guidelines, top and bottom controller
 * groups, the seek bar and the text and image controls. inflate builds the tree from the layout
 * resource and, when asked, adds it to the given parent before passing the root to bind. bind
 * resolves every child with ViewBindings.findChildViewById in a fixed order and builds the binding
 * only when all of them are present. The root is cast to FrameLayout and serves both as getRoot()
 * and as the controller container field. After construction the object only holds final
 * references, so callers read views from it rather than looking them up again.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.KTVSeekBar;
import com.kakao.tv.player.widget.PlayPauseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerControllerLiveLayoutBinding implements ViewBinding {
    /**
     * Guidelines are bound like any other view, so a layout without this id fails bind just as a
     * missing button would.
     */
    public final Guideline guideContainerHeight;
    public final Guideline guideTop;
    public final PlayPauseView ktvButtonPlayPause;
    public final KTVSeekBar ktvControllerSeekBar;
    public final AppCompatImageView ktvImageClose;
    public final AppCompatImageView ktvImageFull;
    /**
     * Declared and cast as AppCompatTextView, so if the view at this id is an image view, bind
     * throws ClassCastException rather than the missing-view exception.
     */
    public final AppCompatTextView ktvImageHd;
    public final AppCompatImageView ktvImageLive;
    public final AppCompatImageView ktvImageMore;
    public final AppCompatImageView ktvImageMute;
    public final ConstraintLayout ktvLayoutBottomController;
    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    public final FrameLayout ktvLayoutControllerContainer;
    public final ConstraintLayout ktvLayoutTopController;
    public final AppCompatTextView ktvTextActionButton;
    public final AppCompatTextView ktvTextLive;
    public final AppCompatTextView ktvTextLiveTime;
    public final AppCompatTextView ktvTextSeekTime;
    public final TextView ktvTextTitle;
    public final TextView ktvTextViewCount;
    public final View ktvViewDim;
    public final AppCompatImageView ktvViewPlayerPopup;
    /**
     * Typed FrameLayout because bind casts the root to FrameLayout. That cast lets getRoot narrow
     * the ViewBinding return type.
     */
    private final FrameLayout rootView;

    public static KtvPlayerControllerLiveLayoutBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the inflated root has no parent-derived
        // layout params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static KtvPlayerControllerLiveLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to the inflater so the inflated root, not the parent,
        // comes back. The parent is still passed so the root gets layout params from it, and
        // addView then attaches it when requested. parent must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.ktv_player_controller_live_layout, parent, false);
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
     * Private, and bind only reaches it after every lookup returned a view, so no field of a
     * constructed binding is null.
     */
    private KtvPlayerControllerLiveLayoutBinding(FrameLayout rootView, Guideline guideContainerHeight, Guideline guideTop, PlayPauseView ktvButtonPlayPause, KTVSeekBar ktvControllerSeekBar, AppCompatImageView ktvImageClose, AppCompatImageView ktvImageFull, AppCompatTextView ktvImageHd, AppCompatImageView ktvImageLive, AppCompatImageView ktvImageMore, AppCompatImageView ktvImageMute, ConstraintLayout ktvLayoutBottomController, FrameLayout ktvLayoutControllerContainer, ConstraintLayout ktvLayoutTopController, AppCompatTextView ktvTextActionButton, AppCompatTextView ktvTextLive, AppCompatTextView ktvTextLiveTime, AppCompatTextView ktvTextSeekTime, TextView ktvTextTitle, TextView ktvTextViewCount, View ktvViewDim, AppCompatImageView ktvViewPlayerPopup) {
        this.rootView = rootView;
        this.guideContainerHeight = guideContainerHeight;
        this.guideTop = guideTop;
        this.ktvButtonPlayPause = ktvButtonPlayPause;
        this.ktvControllerSeekBar = ktvControllerSeekBar;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageFull = ktvImageFull;
        this.ktvImageHd = ktvImageHd;
        this.ktvImageLive = ktvImageLive;
        this.ktvImageMore = ktvImageMore;
        this.ktvImageMute = ktvImageMute;
        this.ktvLayoutBottomController = ktvLayoutBottomController;
        this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
        this.ktvLayoutTopController = ktvLayoutTopController;
        this.ktvTextActionButton = ktvTextActionButton;
        this.ktvTextLive = ktvTextLive;
        this.ktvTextLiveTime = ktvTextLiveTime;
        this.ktvTextSeekTime = ktvTextSeekTime;
        this.ktvTextTitle = ktvTextTitle;
        this.ktvTextViewCount = ktvTextViewCount;
        this.ktvViewDim = ktvViewDim;
        this.ktvViewPlayerPopup = ktvViewPlayerPopup;
    }

    /**
     * Looks up each required view in a fixed order and stops at the first null. id is updated
     * before each lookup, so the exception names exactly that view's resource. Reordering the
     * blocks changes which id is reported when several views are absent.
     */
    public static KtvPlayerControllerLiveLayoutBinding bind(View rootView) {
        // The first lookup sets id to the guideline's resource. For example, if both ktv_text_live
        // and ktv_view_dim are absent, the chain stops at ktv_text_live, which is the id reported.
        int id = R.id.guide_container_height;
        Guideline guideContainerHeight = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideContainerHeight != null) {
            id = R.id.guide_top;
            Guideline guideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideTop != null) {
                id = R.id.ktv_button_play_pause;
                PlayPauseView ktvButtonPlayPause = (PlayPauseView) ViewBindings.findChildViewById(rootView, id);
                if (ktvButtonPlayPause != null) {
                    id = R.id.ktv_controller_seek_bar;
                    // The cast assumes the layout declares a KTVSeekBar here. A different view
                    // type throws ClassCastException instead of the missing-view exception.
                    KTVSeekBar ktvControllerSeekBar = (KTVSeekBar) ViewBindings.findChildViewById(rootView, id);
                    if (ktvControllerSeekBar != null) {
                        id = R.id.ktv_image_close;
                        AppCompatImageView ktvImageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ktvImageClose != null) {
                            id = R.id.ktv_image_full;
                            AppCompatImageView ktvImageFull = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ktvImageFull != null) {
                                id = R.id.ktv_image_hd;
                                // Looked up and cast as a text view even though it is named as an
                                // image, so the layout must declare an AppCompatTextView at this
                                // id.
                                AppCompatTextView ktvImageHd = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (ktvImageHd != null) {
                                    id = R.id.ktv_image_live;
                                    AppCompatImageView ktvImageLive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ktvImageLive != null) {
                                        id = R.id.ktv_image_more;
                                        AppCompatImageView ktvImageMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ktvImageMore != null) {
                                            id = R.id.ktv_image_mute;
                                            AppCompatImageView ktvImageMute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ktvImageMute != null) {
                                                id = R.id.ktv_layout_bottom_controller;
                                                // Bound as a plain ConstraintLayout with no nested
                                                // binding, so its children are reached by their own
                                                // ids in later lookups on rootView.
                                                ConstraintLayout ktvLayoutBottomController = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (ktvLayoutBottomController != null) {
                                                    // No lookup here because the container is the root.
                                                    // id still holds the previous id, which does no
                                                    // harm because a cast never yields null. A root that
                                                    // is not a FrameLayout throws ClassCastException.
                                                    FrameLayout ktvLayoutControllerContainer = (FrameLayout) rootView;
                                                    // The top controller is resolved after the root
                                                    // cast, so a missing top controller is reported
                                                    // under its own id.
                                                    id = R.id.ktv_layout_top_controller;
                                                    ConstraintLayout ktvLayoutTopController = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (ktvLayoutTopController != null) {
                                                        id = R.id.ktv_text_action_button;
                                                        AppCompatTextView ktvTextActionButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ktvTextActionButton != null) {
                                                            id = R.id.ktv_text_live;
                                                            AppCompatTextView ktvTextLive = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (ktvTextLive != null) {
                                                                id = R.id.ktv_text_live_time;
                                                                AppCompatTextView ktvTextLiveTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ktvTextLiveTime != null) {
                                                                    id = R.id.ktv_text_seek_time;
                                                                    AppCompatTextView ktvTextSeekTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ktvTextSeekTime != null) {
                                                                        id = R.id.ktv_text_title;
                                                                        TextView ktvTextTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ktvTextTitle != null) {
                                                                            id = R.id.ktv_text_view_count;
                                                                            TextView ktvTextViewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (ktvTextViewCount != null) {
                                                                                id = R.id.ktv_view_dim;
                                                                                // No cast follows this lookup, so any view type at
                                                                                // ktv_view_dim is accepted. Only its absence fails.
                                                                                View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ktvViewDim != null) {
                                                                                    id = R.id.ktv_view_player_popup;
                                                                                    AppCompatImageView ktvViewPlayerPopup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ktvViewPlayerPopup != null) {
                                                                                        // The cast root goes in twice, once as rootView and
                                                                                        // once as the container field. Every other argument
                                                                                        // is a view just proven non-null.
                                                                                        return new KtvPlayerControllerLiveLayoutBinding(ktvLayoutControllerContainer, guideContainerHeight, guideTop, ktvButtonPlayPause, ktvControllerSeekBar, ktvImageClose, ktvImageFull, ktvImageHd, ktvImageLive, ktvImageMore, ktvImageMute, ktvLayoutBottomController, ktvLayoutControllerContainer, ktvLayoutTopController, ktvTextActionButton, ktvTextLive, ktvTextLiveTime, ktvTextSeekTime, ktvTextTitle, ktvTextViewCount, ktvViewDim, ktvViewPlayerPopup);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException for an unknown id, and that
        // exception would then replace the one below.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException, not returning null, means callers of bind or inflate
        // never get a half-filled binding. A missing view fails at bind time rather than at first
        // use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
