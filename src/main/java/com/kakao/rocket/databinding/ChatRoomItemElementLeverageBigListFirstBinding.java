/*
 * Wraps the chat_room_item_element_leverage_big_list_first layout, whose root is a FrameLayout,
 * and exposes ten required descendant views as final fields. Inflating loads the layout and calls
 * bind. bind looks up each view by id in a fixed order and stops at the first one missing. The
 * thumbnail view is not stored raw: it is wrapped in its own
 * LayoutBubbleLeverageThumbnailWideBinding, which then stands as a nested binding. Callers reach
 * everything through the fields and getRoot(), with no state beyond the bound views.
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

public final class ChatRoomItemElementLeverageBigListFirstBinding implements ViewBinding {
  /**
   * Only bind sets this, via the private constructor, and it is the view returned by getRoot().
   */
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
   * Typed as a plain View, since only the base View type is needed for this id.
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
   * Holds a nested binding rather than a View. It is built from the view found under
   * R.id.thumbnail_layout, so its own fields reach into that sub-tree.
   */
  @NonNull
  public final LayoutBubbleLeverageThumbnailWideBinding thumbnailLayout;

  @NonNull
  public final ConstraintLayout videoInfoLargeLayout;

  @NonNull
  public static ChatRoomItemElementLeverageBigListFirstBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the root take layout params from parent without
   * being attached. When attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ChatRoomItemElementLeverageBigListFirstBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_big_list_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private ChatRoomItemElementLeverageBigListFirstBinding(@NonNull FrameLayout rootView,
      @NonNull ThumbnailAspectRatioLayout aspectLayout, @NonNull RoundedImageView imageGradation,
      @NonNull TextView leverageItemItlTitle, @NonNull FrameLayout leverageListviewRowImageFrame,
      @NonNull View leverageListviewVideoBackground, @NonNull FrameLayout liveLayout,
      @NonNull TextView liveText, @NonNull FrameLayout playLayout,
      @NonNull LayoutBubbleLeverageThumbnailWideBinding thumbnailLayout,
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

  @NonNull
  public static ChatRoomItemElementLeverageBigListFirstBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still set to the lookup that failed. For example, if aspect_layout is found but
    // image_gradation is not, the message names image_gradation. Views later in the order are then
    // never looked up.
    missingId: {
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

      // The thumbnail view is found first as a plain View, so that a missing id is reported here
      // like the others before any nested binding is attempted.
      id = R.id.thumbnail_layout;
      View thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }
      // The nested bind runs before video_info_large_layout is looked up, so any failure it raises
      // comes ahead of that later lookup.
      LayoutBubbleLeverageThumbnailWideBinding binding_thumbnailLayout = LayoutBubbleLeverageThumbnailWideBinding.bind(thumbnailLayout);

      id = R.id.video_info_large_layout;
      ConstraintLayout videoInfoLargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLargeLayout == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a FrameLayout
      // throws ClassCastException at this point.
      return new ChatRoomItemElementLeverageBigListFirstBinding((FrameLayout) rootView,
          aspectLayout, imageGradation, leverageItemItlTitle, leverageListviewRowImageFrame,
          leverageListviewVideoBackground, liveLayout, liveText, playLayout, binding_thumbnailLayout,
          videoInfoLargeLayout);
    }
    // getResourceName turns the int id back into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
