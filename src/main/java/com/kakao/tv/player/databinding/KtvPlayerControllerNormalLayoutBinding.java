/*
 * Binds the normal controller layout's views to typed fields. Three of those fields are nested
 * bindings built from included sub-layouts: bottom controller, mid text banner and remind banner.
 * inflate builds the tree from the layout resource, optionally attaches it to a parent, and hands
 * the root to bind. bind resolves children in a fixed order, passes each included root to that
 * nested type's bind, and builds the binding only when every lookup succeeds. The root is cast to
 * FrameLayout and stored both as getRoot() and as the controller container. A null lookup ends in
 * a NullPointerException naming the resource id reached so far.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.PlayPauseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerControllerNormalLayoutBinding implements ViewBinding {
    public final PlayPauseView ktvButtonPlayPause;
    public final AppCompatImageView ktvImageClose;
    public final AppCompatImageView ktvImageMore;
    public final AppCompatImageView ktvImageMute;
    public final AppCompatImageView ktvImageTitleBadge;
    /**
     * Typed as a binding rather than a view, so callers reach the bottom controller's children
     * through this object's fields.
     */
    public final KtvPlayerControllerBottomLayoutBinding ktvLayoutBottomController;
    public final FrameLayout ktvLayoutControllerContainer;
    /**
     * Found as a child of the root, unlike the container field, which is the root itself.
     */
    public final FrameLayout ktvLayoutControllerContents;
    public final ConstraintLayout ktvLayoutControllerInfo;
    public final KtvPlayerMidTextBannerLayoutBinding ktvLayoutMidTextBanner;
    /**
     * Like the other two nested bindings, this one is built by passing the included view's root to
     * that type's bind inside this class's bind.
     */
    public final KtvPlayerRemindBannerLayoutBinding ktvLayoutRemindBanner;
    public final AppCompatTextView ktvTextActionButton;
    public final AppCompatTextView ktvTextSeekTime;
    public final AppCompatTextView ktvTextTitle;
    public final View ktvViewDim;
    public final AppCompatImageView ktvViewPlayerPopup;
    private final FrameLayout rootView;

    public static KtvPlayerControllerNormalLayoutBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a parent here.
        return inflate(inflater, null, false);
    }

    public static KtvPlayerControllerNormalLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, and addView attaches the root when
        // requested. A null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.ktv_player_controller_normal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private KtvPlayerControllerNormalLayoutBinding(FrameLayout rootView, PlayPauseView ktvButtonPlayPause, AppCompatImageView ktvImageClose, AppCompatImageView ktvImageMore, AppCompatImageView ktvImageMute, AppCompatImageView ktvImageTitleBadge, KtvPlayerControllerBottomLayoutBinding ktvLayoutBottomController, FrameLayout ktvLayoutControllerContainer, FrameLayout ktvLayoutControllerContents, ConstraintLayout ktvLayoutControllerInfo, KtvPlayerMidTextBannerLayoutBinding ktvLayoutMidTextBanner, KtvPlayerRemindBannerLayoutBinding ktvLayoutRemindBanner, AppCompatTextView ktvTextActionButton, AppCompatTextView ktvTextSeekTime, AppCompatTextView ktvTextTitle, View ktvViewDim, AppCompatImageView ktvViewPlayerPopup) {
        this.rootView = rootView;
        this.ktvButtonPlayPause = ktvButtonPlayPause;
        this.ktvImageClose = ktvImageClose;
        this.ktvImageMore = ktvImageMore;
        this.ktvImageMute = ktvImageMute;
        this.ktvImageTitleBadge = ktvImageTitleBadge;
        this.ktvLayoutBottomController = ktvLayoutBottomController;
        this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
        this.ktvLayoutControllerContents = ktvLayoutControllerContents;
        this.ktvLayoutControllerInfo = ktvLayoutControllerInfo;
        this.ktvLayoutMidTextBanner = ktvLayoutMidTextBanner;
        this.ktvLayoutRemindBanner = ktvLayoutRemindBanner;
        this.ktvTextActionButton = ktvTextActionButton;
        this.ktvTextSeekTime = ktvTextSeekTime;
        this.ktvTextTitle = ktvTextTitle;
        this.ktvViewDim = ktvViewDim;
        this.ktvViewPlayerPopup = ktvViewPlayerPopup;
    }

    public static KtvPlayerControllerNormalLayoutBinding bind(View rootView) {
        // Declared before the chain because they are assigned inside if conditions, where a
        // block-local declaration is not possible.
        View ktvLayoutBottomController;
        View ktvLayoutMidTextBanner;
        int id = R.id.ktv_button_play_pause;
        PlayPauseView ktvButtonPlayPause = (PlayPauseView) ViewBindings.findChildViewById(rootView, id);
        if (ktvButtonPlayPause != null) {
            id = R.id.ktv_image_close;
            AppCompatImageView ktvImageClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ktvImageClose != null) {
                id = R.id.ktv_image_more;
                AppCompatImageView ktvImageMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ktvImageMore != null) {
                    id = R.id.ktv_image_mute;
                    AppCompatImageView ktvImageMute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ktvImageMute != null) {
                        id = R.id.ktv_image_title_badge;
                        AppCompatImageView ktvImageTitleBadge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        // If the title badge is null, the right side never runs and id still
                        // names the badge. Otherwise id moves to the bottom controller before its
                        // lookup, so a missing bottom controller is reported by its own id.
                        if (ktvImageTitleBadge != null && (ktvLayoutBottomController = ViewBindings.findChildViewById(rootView, (id = R.id.ktv_layout_bottom_controller))) != null) {
                            // The found view is passed straight to the nested bind, so any further
                            // lookups for the bottom controller run on that subtree, not on
                            // rootView.
                            KtvPlayerControllerBottomLayoutBinding ktvLayoutBottomControllerBind = KtvPlayerControllerBottomLayoutBinding.bind(ktvLayoutBottomController);
                            // No lookup here, and a root that is not a FrameLayout throws
                            // ClassCastException before any later id is checked.
                            FrameLayout ktvLayoutControllerContainer = (FrameLayout) rootView;
                            id = R.id.ktv_layout_controller_contents;
                            FrameLayout ktvLayoutControllerContents = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (ktvLayoutControllerContents != null) {
                                id = R.id.ktv_layout_controller_info;
                                ConstraintLayout ktvLayoutControllerInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                // Same short-circuit as above: id moves to the mid banner only
                                // after the info layout is found non-null.
                                if (ktvLayoutControllerInfo != null && (ktvLayoutMidTextBanner = ViewBindings.findChildViewById(rootView, (id = R.id.ktv_layout_mid_text_banner))) != null) {
                                    // Built before the remind banner lookup, so a failure inside
                                    // the nested bind happens before the remind banner is checked.
                                    KtvPlayerMidTextBannerLayoutBinding ktvLayoutMidTextBannerBind = KtvPlayerMidTextBannerLayoutBinding.bind(ktvLayoutMidTextBanner);
                                    id = R.id.ktv_layout_remind_banner;
                                    View ktvLayoutRemindBanner = ViewBindings.findChildViewById(rootView, id);
                                    if (ktvLayoutRemindBanner != null) {
                                        // This is the last nested binding. The remaining fields
                                        // are direct children resolved against rootView.
                                        KtvPlayerRemindBannerLayoutBinding ktvLayoutRemindBannerBind = KtvPlayerRemindBannerLayoutBinding.bind(ktvLayoutRemindBanner);
                                        id = R.id.ktv_text_action_button;
                                        AppCompatTextView ktvTextActionButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (ktvTextActionButton != null) {
                                            id = R.id.ktv_text_seek_time;
                                            AppCompatTextView ktvTextSeekTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (ktvTextSeekTime != null) {
                                                id = R.id.ktv_text_title;
                                                AppCompatTextView ktvTextTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (ktvTextTitle != null) {
                                                    id = R.id.ktv_view_dim;
                                                    View ktvViewDim = ViewBindings.findChildViewById(rootView, id);
                                                    if (ktvViewDim != null) {
                                                        id = R.id.ktv_view_player_popup;
                                                        AppCompatImageView ktvViewPlayerPopup = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ktvViewPlayerPopup != null) {
                                                            // The cast root is passed both as rootView and as
                                                            // the container. The three nested bindings go in
                                                            // where their views were found.
                                                            return new KtvPlayerControllerNormalLayoutBinding(ktvLayoutControllerContainer, ktvButtonPlayPause, ktvImageClose, ktvImageMore, ktvImageMute, ktvImageTitleBadge, ktvLayoutBottomControllerBind, ktvLayoutControllerContainer, ktvLayoutControllerContents, ktvLayoutControllerInfo, ktvLayoutMidTextBannerBind, ktvLayoutRemindBannerBind, ktvTextActionButton, ktvTextSeekTime, ktvTextTitle, ktvViewDim, ktvViewPlayerPopup);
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
        // id names the first lookup that returned null in the chain's order. For example, with the
        // title badge present but the bottom controller absent, id has already moved to
        // ktv_layout_bottom_controller inside the condition, so that resource is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
