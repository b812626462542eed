/*
 * Binds the feed controller layout, rooted in a FrameLayout, to sixteen typed fields, one of which
 * is itself a binding object for a child layout. inflate creates the view tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind walks fifteen child
 * IDs in a fixed order and casts the root partway through. Before continuing, it hands the
 * ktv_player_cover_play_btn view to the bind method of that nested binding type.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerControllerFeedLayoutBinding implements ViewBinding {
    /**
     * Each field filled from a lookup is non-null once bind returns, because bind throws before
     * construction whenever a lookup yields null.
     */
    public final AppCompatImageView ktvImageMidTextBannerClose;
    public final ImageView ktvImageMute;
    /**
     * Declared as the project's KTVImageView, so the cast in bind requires that class at this ID.
     */
    public final KTVImageView ktvImageRemindBanner;
    public final AppCompatImageView ktvImageRemindBannerClose;
    /**
     * Never looked up by ID: bind assigns the root FrameLayout here, the same object getRoot
     * returns.
     */
    public final FrameLayout ktvLayoutControllerContainer;
    public final FrameLayout ktvLayoutControllerContents;
    public final FrameLayout ktvLayoutMidTextBanner;
    public final ConstraintLayout ktvLayoutMidTextBannerContent;
    public final FrameLayout ktvLayoutMidTextBannerInfo;
    public final FrameLayout ktvLayoutRemindBanner;
    public final ConstraintLayout ktvLayoutRemindBannerContent;
    /**
     * Holds a binding object rather than a view. Its views are reached through that binding, which
     * bind builds from the child found under ktv_player_cover_play_btn.
     */
    public final KtvPlayerImageCoverPlayLayoutBinding ktvPlayerCoverPlayBtn;
    public final TextView ktvTextActionButton;
    public final AppCompatTextView ktvTextMidTextBanner;
    /**
     * Looked up as a FrameLayout, so the layout must declare this ID on that class or a subclass
     * for the cast to succeed.
     */
    public final FrameLayout ktvViewDim;
    public final ImageView ktvViewPlayerPopup;
    /**
     * Private and exposed through getRoot; it is equal by reference to
     * ktvLayoutControllerContainer.
     */
    private final FrameLayout rootView;

    public static KtvPlayerControllerFeedLayoutBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the root receives no layout params from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static KtvPlayerControllerFeedLayoutBinding inflate(LayoutInflater inflater, ViewGroup view, boolean shouldAttach) {
        // The parent reaches the inflater only for layout params, with attachToRoot false.
        // Attaching happens through addView, so in both cases bind receives the root of the
        // inflated layout. A null parent with shouldAttach true fails at addView.
        View root = inflater.inflate(R.layout.ktv_player_controller_feed_layout, view, false);
        if (shouldAttach) {
            view.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only caller, and bind passes the root twice: as rootView and as
     * ktvLayoutControllerContainer.
     */
    private KtvPlayerControllerFeedLayoutBinding(FrameLayout rootView, AppCompatImageView ktvImageMidTextBannerClose, ImageView ktvImageMute, KTVImageView ktvImageRemindBanner, AppCompatImageView ktvImageRemindBannerClose, FrameLayout ktvLayoutControllerContainer, FrameLayout ktvLayoutControllerContents, FrameLayout ktvLayoutMidTextBanner, ConstraintLayout ktvLayoutMidTextBannerContent, FrameLayout ktvLayoutMidTextBannerInfo, FrameLayout ktvLayoutRemindBanner, ConstraintLayout ktvLayoutRemindBannerContent, KtvPlayerImageCoverPlayLayoutBinding ktvPlayerCoverPlayBtn, TextView ktvTextActionButton, AppCompatTextView ktvTextMidTextBanner, FrameLayout ktvViewDim, ImageView ktvViewPlayerPopup) {
        this.rootView = rootView;
        this.ktvImageMidTextBannerClose = ktvImageMidTextBannerClose;
        this.ktvImageMute = ktvImageMute;
        this.ktvImageRemindBanner = ktvImageRemindBanner;
        this.ktvImageRemindBannerClose = ktvImageRemindBannerClose;
        this.ktvLayoutControllerContainer = ktvLayoutControllerContainer;
        this.ktvLayoutControllerContents = ktvLayoutControllerContents;
        this.ktvLayoutMidTextBanner = ktvLayoutMidTextBanner;
        this.ktvLayoutMidTextBannerContent = ktvLayoutMidTextBannerContent;
        this.ktvLayoutMidTextBannerInfo = ktvLayoutMidTextBannerInfo;
        this.ktvLayoutRemindBanner = ktvLayoutRemindBanner;
        this.ktvLayoutRemindBannerContent = ktvLayoutRemindBannerContent;
        this.ktvPlayerCoverPlayBtn = ktvPlayerCoverPlayBtn;
        this.ktvTextActionButton = ktvTextActionButton;
        this.ktvTextMidTextBanner = ktvTextMidTextBanner;
        this.ktvViewDim = ktvViewDim;
        this.ktvViewPlayerPopup = ktvViewPlayerPopup;
    }

    /**
     * Lookups nest one inside another, and each runs only if the previous view was found. id is set
     * before each lookup so the failure message names the first ID missing, and nothing after it
     * is checked.
     */
    public static KtvPlayerControllerFeedLayoutBinding bind(View rootView) {
        // Lookup order follows the field declarations but skips ktvLayoutControllerContainer,
        // which comes from the root instead.
        int id = R.id.ktv_image_mid_text_banner_close;
        AppCompatImageView ktvImageMidTextBannerClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ktvImageMidTextBannerClose != null) {
            id = R.id.ktv_image_mute;
            ImageView ktvImageMute = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ktvImageMute != null) {
                id = R.id.ktv_image_remind_banner;
                KTVImageView ktvImageRemindBanner = (KTVImageView) ViewBindings.findChildViewById(rootView, id);
                if (ktvImageRemindBanner != null) {
                    id = R.id.ktv_image_remind_banner_close;
                    AppCompatImageView ktvImageRemindBannerClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ktvImageRemindBannerClose != null) {
                        // The root is cast here, after the first four lookups pass. A root of
                        // another type therefore throws ClassCastException only once those four
                        // children exist; otherwise the missing-view error comes first.
                        FrameLayout frameLayout = (FrameLayout) rootView;
                        id = R.id.ktv_layout_controller_contents;
                        FrameLayout ktvLayoutControllerContents = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (ktvLayoutControllerContents != null) {
                            id = R.id.ktv_layout_mid_text_banner;
                            FrameLayout ktvLayoutMidTextBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (ktvLayoutMidTextBanner != null) {
                                id = R.id.ktv_layout_mid_text_banner_content;
                                ConstraintLayout ktvLayoutMidTextBannerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (ktvLayoutMidTextBannerContent != null) {
                                    id = R.id.ktv_layout_mid_text_banner_info;
                                    FrameLayout ktvLayoutMidTextBannerInfo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (ktvLayoutMidTextBannerInfo != null) {
                                        id = R.id.ktv_layout_remind_banner;
                                        FrameLayout ktvLayoutRemindBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (ktvLayoutRemindBanner != null) {
                                            id = R.id.ktv_layout_remind_banner_content;
                                            ConstraintLayout ktvLayoutRemindBannerContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (ktvLayoutRemindBannerContent != null) {
                                                id = R.id.ktv_player_cover_play_btn;
                                                // Found as a plain View because the field stores a
                                                // binding rather than the view; the null check still
                                                // guards it like every other lookup.
                                                View ktvPlayerCoverPlayBtn = ViewBindings.findChildViewById(rootView, id);
                                                if (ktvPlayerCoverPlayBtn != null) {
                                                    // This nested bind runs before the remaining four
                                                    // lookups, so any exception it throws surfaces ahead
                                                    // of a missing ktv_text_action_button,
                                                    // ktv_text_mid_text_banner, ktv_view_dim or
                                                    // ktv_view_player_popup. At this point id still
                                                    // holds ktv_player_cover_play_btn.
                                                    KtvPlayerImageCoverPlayLayoutBinding bind = KtvPlayerImageCoverPlayLayoutBinding.bind(ktvPlayerCoverPlayBtn);
                                                    id = R.id.ktv_text_action_button;
                                                    TextView ktvTextActionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ktvTextActionButton != null) {
                                                        id = R.id.ktv_text_mid_text_banner;
                                                        AppCompatTextView ktvTextMidTextBanner = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ktvTextMidTextBanner != null) {
                                                            id = R.id.ktv_view_dim;
                                                            FrameLayout ktvViewDim = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (ktvViewDim != null) {
                                                                // Last link in the chain. Example: if only
                                                                // ktv_view_player_popup is absent, all fourteen
                                                                // earlier lookups and the nested bind have run
                                                                // before the method throws naming this ID.
                                                                id = R.id.ktv_view_player_popup;
                                                                ImageView ktvViewPlayerPopup = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ktvViewPlayerPopup != null) {
                                                                    // frameLayout fills both the root slot and the
                                                                    // ktvLayoutControllerContainer slot. The argument
                                                                    // named bind is the nested binding object, not this
                                                                    // method.
                                                                    return new KtvPlayerControllerFeedLayoutBinding(frameLayout, ktvImageMidTextBannerClose, ktvImageMute, ktvImageRemindBanner, ktvImageRemindBannerClose, frameLayout, ktvLayoutControllerContents, ktvLayoutMidTextBanner, ktvLayoutMidTextBannerContent, ktvLayoutMidTextBannerInfo, ktvLayoutRemindBanner, ktvLayoutRemindBannerContent, bind, ktvTextActionButton, ktvTextMidTextBanner, ktvViewDim, ktvViewPlayerPopup);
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
        // Reached from any failed check above, with id holding the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
