/*
 * Shows one media thumbnail inside a layout inflated from a view stub, taking its image and link
 * either from a single item or from the first entry of a list. The base view uses
 * getLayoutResource and createViewBinding to get the binding. updateView then sets the gradation
 * and border overlays by thumbnail type, fills a play-time or live badge, blackens the frame for
 * video, sets the frame aspect ratio and finally loads the image with Glide. updateView reads
 * thumbnail without a null check, so it relies on isValid having returned true first.
 */
package com.kakao.rocket.ui.chat.leverage;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentFrameLayout;

import com.bumptech.glide.Glide;
import com.kakao.rocket.R;
import com.kakao.rocket.chat.attachment.leverage.LItem;
import com.kakao.rocket.chat.attachment.leverage.LLink;
import com.kakao.rocket.chat.attachment.leverage.LThumbnail;
import com.kakao.rocket.chat.attachment.leverage.LThumbnailItem;
import com.kakao.rocket.chat.attachment.leverage.LeverageInfo;
import com.kakao.rocket.databinding.ChatLeverageThumbnailLayoutBinding;
import com.kakao.rocket.util.KStringUtils;

import java.util.List;

public class LThumbnailView extends LBaseView<ChatLeverageThumbnailLayoutBinding> {
    /**
     * Presentation settings per layout. An aspectRatio of 0.0 (INVALID_ASPECT_RATIO) means
     * updateView derives the ratio from the image size, which happens only for FEED.
     */
    public enum ThumbnailType {
        FEED(0.0f, false, true, false),
        ITEM_LIST_FIRST(2.0f, true, true, true),
        ITEM_LIST_HOR(1.0f, true, false, false);

        float aspectRatio;
        boolean isBorder;
        boolean playTimeHasMargin;
        boolean isGradation;

        ThumbnailType(float aspectRatio, boolean isBorder, boolean playTimeHasMargin, boolean isGradation) {
            this.aspectRatio = aspectRatio;
            this.isBorder = isBorder;
            this.playTimeHasMargin = playTimeHasMargin;
            this.isGradation = isGradation;
        }
    }

    /**
     * Sentinel that updateView compares against to decide whether to compute the ratio from the
     * image.
     */
    public static final float INVALID_ASPECT_RATIO = 0.0f;

    /**
     * Despite its name this is the upper clamp bound for non-wide frames, and MAX_IMAGE_VIEW_RATIO
     * (0.75) is the lower bound, so non-wide ratios end up in [0.75, 2.0].
     */
    private static final float MIN_IMAGE_VIEW_RATIO = 2.0f;
    private static final float MAX_IMAGE_VIEW_RATIO = 3.0f / 4.0f;
    /**
     * Wide frames are clamped to [1.0, 2.0] by these two constants.
     */
    private static final float MAX_WIDE_IMAGE_VIEW_RATIO = 2.0f;
    private static final float MIN_WIDE_IMAGE_VIEW_RATIO = 1.0f;

    private ThumbnailType thumbnailType = ThumbnailType.FEED;
    private LThumbnail thumbnail;
    private LLink link;


    public LThumbnailView(Context context, ViewStub stub, LItem item, ThumbnailType thumbnailType) {
        super(context, stub);
        // A null item leaves thumbnail null, so isValid reports false.
        if (item != null) {
            this.thumbnail = item.getThumbnail();
            this.link = item.getLink();
        }
        this.thumbnailType = thumbnailType;
    }

    public LThumbnailView(Context context, ViewStub stub, List<LThumbnailItem> thumbnailItems, ThumbnailType thumbnailType) {
        super(context, stub);
        // Only the first list entry is shown; a null or empty list leaves thumbnail and link null.
        if (thumbnailItems != null && !thumbnailItems.isEmpty()) {
            this.thumbnail = thumbnailItems.get(0).getThumbnail();
            this.link = thumbnailItems.get(0).getLink();
        }
        this.thumbnailType = thumbnailType;
    }

    @Override protected int getLayoutResource() {
        return R.layout.chat_leverage_thumbnail_layout;
    }

    @Override public ChatLeverageThumbnailLayoutBinding createViewBinding(View layoutRoot) {
        return ChatLeverageThumbnailLayoutBinding.bind(layoutRoot);
    }

    @Override protected boolean onBuildChildren(View layoutRoot) {
        return true;
    }

    @Override protected LLink getLink() {
        return link;
    }

    @Override protected boolean isValid() {
        return thumbnail != null;
    }

    @Override
    public void release() {
    }

    @Override
    public void updateView(LeverageInfo info) {
        binding.thumbnailGradation.setVisibility(thumbnailType.isGradation ? View.VISIBLE : View.GONE);
        binding.thumbnailBorder.setVisibility(thumbnailType.isBorder ? View.VISIBLE : View.GONE);

        setPlayTimeView();
        setBackgroundColor();

        float aspectRatio = thumbnailType.aspectRatio;
        // The ratio is width divided by height. For example, 400x100 gives 4.0, which clamps to
        // 2.0 in both modes, and 300x600 gives 0.5, which is raised to 0.75 when not wide and 1.0
        // when wide. A zero width falls back to 1.0, and a zero height with a nonzero width yields
        // float infinity, which clamps to 2.0.
        if (aspectRatio == INVALID_ASPECT_RATIO) {
            float imageRatio = thumbnail.getWidth() != 0 ? (float) thumbnail.getWidth() / (float) thumbnail.getHeight() : 1.0f;
            if (info.isWide()) {
                aspectRatio = Math.min(Math.max(imageRatio, MIN_WIDE_IMAGE_VIEW_RATIO), MAX_WIDE_IMAGE_VIEW_RATIO);
            } else {
                aspectRatio = Math.min(Math.max(imageRatio, MAX_IMAGE_VIEW_RATIO), MIN_IMAGE_VIEW_RATIO);
            }
        }

        ((PercentFrameLayout.LayoutParams) binding.thumbnailFrame.getLayoutParams()).getPercentLayoutInfo().aspectRatio = aspectRatio;
        // Editing the percent layout info in place does not start a layout pass, so one is
        // requested for the new ratio to take effect.
        binding.thumbnailFrame.requestLayout();

        // FIT_CENTER keeps the whole image visible when the thumbnail does not ask for center
        // crop; otherwise the image fills the frame and its edges are cut.
        binding.thumbnail.setScaleType(thumbnail != null && !thumbnail.isCenterCrop() ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows while the image loads and the error drawable shows if the load
        // fails. thumbnail(0.1f) first shows a copy at a tenth of the size, and dontAnimate skips
        // the transition.
        Glide.with(context).load(thumbnail.getThumbnailUrl())
                .placeholder(R.drawable.chat_photo_secret_icon)
                .error(R.drawable.icon_photo_expired)
                .dontAnimate().thumbnail(0.1f)
                .into(binding.thumbnail);
    }

    private void setBackgroundColor() {
        // Live or timed media gets a black frame behind the image, except in FEED.
        if (thumbnailType != ThumbnailType.FEED && (thumbnail.isLive() || thumbnail.getPlayTime() > 0)) {
            binding.thumbnailFrame.setBackgroundColor(Color.BLACK);
        }
    }

    private void setPlayTimeView() {
        // The first item of an item list never shows a badge.
        if (thumbnailType == ThumbnailType.ITEM_LIST_FIRST) {
            binding.playTime.setVisibility(View.GONE);
            return;
        }

        if (thumbnail.isLive()) {
            // The live badge drops any compound drawable and uses a red background with fixed
            // text.
            binding.playTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            binding.playTime.setBackgroundResource(R.color.red_f95153);
            binding.playTime.setText("LIVE");
        } else if (thumbnail.getPlayTime() > 0) {
            binding.playTime.setText(KStringUtils.displayDurationHHMMSS(thumbnail.getPlayTime()));
        } else {
            // With no live flag and no positive play time there is nothing to show, so the badge
            // is hidden.
            binding.playTime.setVisibility(View.GONE);
            return;
        }

        // Types without playTimeHasMargin (only ITEM_LIST_HOR) pin the badge flush to the frame
        // corner, and requestLayout applies the changed margins.
        if (!thumbnailType.playTimeHasMargin) {
            ((FrameLayout.LayoutParams) binding.playTime.getLayoutParams()).rightMargin = 0;
            ((FrameLayout.LayoutParams) binding.playTime.getLayoutParams()).bottomMargin = 0;
            binding.playTime.requestLayout();
        }
    }

}
