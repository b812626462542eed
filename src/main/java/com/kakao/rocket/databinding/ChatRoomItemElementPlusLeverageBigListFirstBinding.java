/*
 * Binds the first, large entry of a big list, with a FrameLayout as its root. It holds an
 * aspect-ratio thumbnail container, a gradient image, a title, image and video background frames,
 * live and play overlays, a video info ConstraintLayout, and a nested binding for a wide thumbnail
 * sub-layout. Both inflate overloads end in bind, which finds each child once in a fixed order and
 * hands the thumbnail_layout view to that nested binding's own bind. Callers reach the nested
 * views through thumbnailLayout instead of looking them up again.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;
import com.kakao.rocket.bubble.leverage.view.component.ThumbnailAspectRatioLayout;
import com.kakao.rocket.widget.imageview.RoundedImageView;

public final class ChatRoomItemElementPlusLeverageBigListFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThumbnailAspectRatioLayout aspectLayout;

  @NonNull
  public final RoundedImageView imageGradation;

  @NonNull
  public final TextView leverageItemItlTitle;

  @NonNull
  public final FrameLayout leverageListviewRowImageFrame;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View leverageListviewVideoBackground;

  @NonNull
  public final FrameLayout liveLayout;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final FrameLayout playLayout;

  /**
   * A nested binding rather than a View. Its root is the view found under thumbnail_layout, and
   * the views inside that sub-layout are reached through this object.
   */
  @NonNull
  public final LayoutBubblePlusLeverageThumbnailWideBinding thumbnailLayout;

  @NonNull
  public final ConstraintLayout videoInfoLargeLayout;

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attachment happens only through addView
    // below, which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_big_list_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListFirstBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run from aspect_layout to video_info_large_layout. The first missing view in this
      // order stops the search and is the one reported.
      id = R.id.aspect_layout;
      ThumbnailAspectRatioLayout aspectLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectLayout == null) {
        break missingId;
      }

      id = R.id.image_gradation;
      RoundedImageView imageGradation = ViewBindings.findChildViewById(rootView, id);
      if (imageGradation == null) {
        break missingId;
      }

      id = R.id.leverage_item_itl_title;
      TextView leverageItemItlTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItlTitle == null) {
        break missingId;
      }

      id = R.id.leverage_listview_row_image_frame;
      FrameLayout leverageListviewRowImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (leverageListviewRowImageFrame == null) {
        break missingId;
      }

      id = R.id.leverage_listview_video_background;
      View leverageListviewVideoBackground = ViewBindings.findChildViewById(rootView, id);
      if (leverageListviewVideoBackground == null) {
        break missingId;
      }

      id = R.id.live_layout;
      FrameLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.live_text;
      TextView liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      id = R.id.play_layout;
      FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail_layout;
      // This lookup only checks that the container exists. Its contents are handled by the nested
      // binding on the next line.
      View thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here. It propagates before
      // video_info_large_layout is checked, so a fault in the sub-layout is not reported through
      // the missing-id message below.
      LayoutBubblePlusLeverageThumbnailWideBinding binding_thumbnailLayout = LayoutBubblePlusLeverageThumbnailWideBinding.bind(thumbnailLayout);

      id = R.id.video_info_large_layout;
      ConstraintLayout videoInfoLargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLargeLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a FrameLayout.
      return new ChatRoomItemElementPlusLeverageBigListFirstBinding((FrameLayout) rootView,
          aspectLayout, imageGradation, leverageItemItlTitle, leverageListviewRowImageFrame,
          leverageListviewVideoBackground, liveLayout, liveText, playLayout,
          binding_thumbnailLayout, videoInfoLargeLayout);
    }
    // For example, if every view before play_layout is found and play_layout is not, id equals
    // R.id.play_layout and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ChatRoomItemElementPlusLeverageBigListFirstBinding(@NonNull FrameLayout rootView,
      @NonNull ThumbnailAspectRatioLayout aspectLayout,
      @NonNull RoundedImageView imageGradation, @NonNull TextView leverageItemItlTitle,
      @NonNull FrameLayout leverageListviewRowImageFrame,
      @NonNull View leverageListviewVideoBackground, @NonNull FrameLayout liveLayout,
      @NonNull TextView liveText, @NonNull FrameLayout playLayout,
      @NonNull LayoutBubblePlusLeverageThumbnailWideBinding thumbnailLayout,
      @NonNull ConstraintLayout videoInfoLargeLayout) {
    this.rootView = rootView;
    this.aspectLayout = aspectLayout;
    this.imageGradation = imageGradation;
    this.leverageItemItlTitle = leverageItemItlTitle;
    this.leverageListviewRowImageFrame = leverageListviewRowImageFrame;
    this.leverageListviewVideoBackground = leverageListviewVideoBackground;
    this.liveLayout = liveLayout;
    this.liveText = liveText;
    this.playLayout = playLayout;
    this.thumbnailLayout = thumbnailLayout;
    this.videoInfoLargeLayout = videoInfoLargeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
