/*
 * Binds one recommended-item row. Its ConstraintLayout root doubles as the container field, and
 * the thumbnail frame, thumbnail image, title, badge, duration and play-count views sit inside it.
 * Both inflate overloads inflate the resource and call bind, which resolves the six children in
 * order and builds the holder only when all are present. The earliest absent child stops binding
 * with a NullPointerException naming its ID.
 */
package com.kakao.tv.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.widget.image.KTVImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KtvPlayerRecommendItemFullViewholderBinding implements ViewBinding {
    /**
     * Same instance as container, since bind fills both from one cast of the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID; bind assigns the cast root, so this field, rootView and getRoot all
     * refer to one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout containerThumbnail;

    @NonNull
    public final KTVImageView kakaotvRecommendThumbImage;

    @NonNull
    public final AppCompatTextView kakaotvRecommendTitleText;

    @NonNull
    public final AppCompatImageView ktvImageThumbBadge;

    @NonNull
    public final AppCompatTextView ktvTextNextPlayDuration;

    @NonNull
    public final AppCompatTextView ktvTextPlayCount;

    @NonNull
    public static KtvPlayerRecommendItemFullViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KtvPlayerRecommendItemFullViewholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row's own root comes back rather than the parent. A true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ktv_player_recommend_item_full_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, leaving bind as the only way to build an instance.
     */
    private KtvPlayerRecommendItemFullViewholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull FrameLayout containerThumbnail,
            @NonNull KTVImageView kakaotvRecommendThumbImage,
            @NonNull AppCompatTextView kakaotvRecommendTitleText,
            @NonNull AppCompatImageView ktvImageThumbBadge,
            @NonNull AppCompatTextView ktvTextNextPlayDuration,
            @NonNull AppCompatTextView ktvTextPlayCount) {
        this.rootView = rootView;
        this.container = container;
        this.containerThumbnail = containerThumbnail;
        this.kakaotvRecommendThumbImage = kakaotvRecommendThumbImage;
        this.kakaotvRecommendTitleText = kakaotvRecommendTitleText;
        this.ktvImageThumbBadge = ktvImageThumbBadge;
        this.ktvTextNextPlayDuration = ktvTextNextPlayDuration;
        this.ktvTextPlayCount = ktvTextPlayCount;
    }

    @NonNull
    public static KtvPlayerRecommendItemFullViewholderBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // The root cast inside this block happens before id is first assigned. A root of the wrong
        // type therefore throws ClassCastException immediately, and every break still finds id set
        // by the lookup that failed.
        missingId: {
            // The root view itself is the container.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // First ID-based lookup; from here on each check overwrites id before it may break.
            id = R.id.container_thumbnail;
            FrameLayout containerThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (containerThumbnail == null) {
                break missingId;
            }

            id = R.id.kakaotv_recommend_thumb_image;
            KTVImageView kakaotvRecommendThumbImage = ViewBindings.findChildViewById(rootView, id);
            if (kakaotvRecommendThumbImage == null) {
                break missingId;
            }

            id = R.id.kakaotv_recommend_title_text;
            AppCompatTextView kakaotvRecommendTitleText = ViewBindings.findChildViewById(rootView, id);
            if (kakaotvRecommendTitleText == null) {
                break missingId;
            }

            id = R.id.ktv_image_thumb_badge;
            AppCompatImageView ktvImageThumbBadge = ViewBindings.findChildViewById(rootView, id);
            if (ktvImageThumbBadge == null) {
                break missingId;
            }

            id = R.id.ktv_text_next_play_duration;
            AppCompatTextView ktvTextNextPlayDuration = ViewBindings.findChildViewById(rootView, id);
            if (ktvTextNextPlayDuration == null) {
                break missingId;
            }

            id = R.id.ktv_text_play_count;
            AppCompatTextView ktvTextPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (ktvTextPlayCount == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed, passing the cast root twice: once as the
            // root and once as container.
            return new KtvPlayerRecommendItemFullViewholderBinding((ConstraintLayout) rootView, container,
                    containerThumbnail, kakaotvRecommendThumbImage, kakaotvRecommendTitleText,
                    ktvImageThumbBadge, ktvTextNextPlayDuration, ktvTextPlayCount);
        }
        // For example, if only ktv_text_play_count is absent, the first five lookups pass and its
        // package:type/entry name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
