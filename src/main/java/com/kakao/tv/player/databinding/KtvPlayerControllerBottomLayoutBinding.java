/*
 * Binds the bottom controller layout, rooted in a RelativeLayout, to ten typed fields. inflate
 * builds the tree from the layout resource and may add it to a parent before passing the root to
 * bind. bind checks nine child IDs one after another and casts the root partway through that
 * chain. Callers read the public final fields directly once binding has succeeded.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.KTVSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerControllerBottomLayoutBinding implements ViewBinding {
    public final Guideline guideContainerHeight;
    /**
     * Typed as the project's own KTVSeekBar, so the cast in bind requires that class under this
     * ID.
     */
    public final KTVSeekBar ktvControllerSeekBar;
    public final AppCompatImageView ktvImageFull;
    /**
     * Not looked up by ID: it is the root RelativeLayout itself, the same object getRoot returns.
     */
    public final RelativeLayout ktvLayoutBottomController;
    public final ConstraintLayout ktvSeekContainer;
    public final ConstraintLayout ktvSeekPlayerPreview;
    public final ImageView ktvSeekPlayerView;
    public final AppCompatTextView ktvTextCurrentTime;
    public final AppCompatTextView ktvTextNextPlayDuration;
    public final AppCompatTextView ktvTextThumbnailSeekTime;
    private final RelativeLayout rootView;

    public static KtvPlayerControllerBottomLayoutBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no parent-specific layout params and
        // nothing is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static KtvPlayerControllerBottomLayoutBinding inflate(LayoutInflater inflater, ViewGroup view, boolean shouldAttach) {
        // The parent goes to the inflater only for layout params. attachToRoot is false and the
        // explicit addView does the attaching, so the root that is returned and the root that is
        // bound stay identical. shouldAttach true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ktv_player_controller_bottom_layout, view, false);
        if (shouldAttach) {
            view.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so bind is the only caller, and bind supplies the root twice: once as rootView and
     * once as ktvLayoutBottomController.
     */
    private KtvPlayerControllerBottomLayoutBinding(RelativeLayout rootView, Guideline guideContainerHeight, KTVSeekBar ktvControllerSeekBar, AppCompatImageView ktvImageFull, RelativeLayout ktvLayoutBottomController, ConstraintLayout ktvSeekContainer, ConstraintLayout ktvSeekPlayerPreview, ImageView ktvSeekPlayerView, AppCompatTextView ktvTextCurrentTime, AppCompatTextView ktvTextNextPlayDuration, AppCompatTextView ktvTextThumbnailSeekTime) {
        this.rootView = rootView;
        this.guideContainerHeight = guideContainerHeight;
        this.ktvControllerSeekBar = ktvControllerSeekBar;
        this.ktvImageFull = ktvImageFull;
        this.ktvLayoutBottomController = ktvLayoutBottomController;
        this.ktvSeekContainer = ktvSeekContainer;
        this.ktvSeekPlayerPreview = ktvSeekPlayerPreview;
        this.ktvSeekPlayerView = ktvSeekPlayerView;
        this.ktvTextCurrentTime = ktvTextCurrentTime;
        this.ktvTextNextPlayDuration = ktvTextNextPlayDuration;
        this.ktvTextThumbnailSeekTime = ktvTextThumbnailSeekTime;
    }

    /**
     * Each lookup runs only if the previous view was found, and id is set first. On failure the
     * message names the first missing ID in this order, and the IDs after it are never looked up.
     */
    public static KtvPlayerControllerBottomLayoutBinding bind(View rootView) {
        int id = R.id.guide_container_height;
        Guideline guideContainerHeight = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guideContainerHeight != null) {
            id = R.id.ktv_controller_seek_bar;
            KTVSeekBar ktvControllerSeekBar = (KTVSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (ktvControllerSeekBar != null) {
                id = R.id.ktv_image_full;
                AppCompatImageView ktvImageFull = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ktvImageFull != null) {
                    // The root cast comes after the first three lookups. A root that is not a
                    // RelativeLayout therefore throws ClassCastException only when
                    // guide_container_height, ktv_controller_seek_bar and ktv_image_full are all
                    // found; otherwise the missing-view error comes first.
                    RelativeLayout relativeLayout = (RelativeLayout) rootView;
                    id = R.id.ktv_seek_container;
                    ConstraintLayout ktvSeekContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (ktvSeekContainer != null) {
                        id = R.id.ktv_seek_player_preview;
                        ConstraintLayout ktvSeekPlayerPreview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (ktvSeekPlayerPreview != null) {
                            // Example: if this ID is absent, the method throws naming
                            // ktv_seek_player_view, and the three time-text IDs below are never
                            // searched.
                            id = R.id.ktv_seek_player_view;
                            ImageView ktvSeekPlayerView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ktvSeekPlayerView != null) {
                                id = R.id.ktv_text_current_time;
                                AppCompatTextView ktvTextCurrentTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (ktvTextCurrentTime != null) {
                                    id = R.id.ktv_text_next_play_duration;
                                    AppCompatTextView ktvTextNextPlayDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (ktvTextNextPlayDuration != null) {
                                        id = R.id.ktv_text_thumbnail_seek_time;
                                        AppCompatTextView ktvTextThumbnailSeekTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (ktvTextThumbnailSeekTime != null) {
                                            // relativeLayout fills both the root slot and the
                                            // ktvLayoutBottomController slot, which is why the two
                                            // fields are equal by reference.
                                            return new KtvPlayerControllerBottomLayoutBinding(relativeLayout, guideContainerHeight, ktvControllerSeekBar, ktvImageFull, relativeLayout, ktvSeekContainer, ktvSeekPlayerPreview, ktvSeekPlayerView, ktvTextCurrentTime, ktvTextNextPlayDuration, ktvTextThumbnailSeekTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check above, with id still holding the ID that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
