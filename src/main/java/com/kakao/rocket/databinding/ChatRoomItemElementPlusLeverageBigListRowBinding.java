/*
 * Binds one row of a big list, with a LinearLayout as its root. It holds description, title and
 * rank TextViews, an image frame, a video background view, and a nested binding for the thumbnail
 * image sub-layout. bind finds each child once in a fixed order, then builds the nested binding
 * from the view found under thumbnail_layout. The row therefore exposes typed views for both its
 * own children and the sub-layout's children.
 */
package com.kakao.rocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.rocket.R;

public final class ChatRoomItemElementPlusLeverageBigListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leverageItemItlDesc;

  @NonNull
  public final TextView leverageItemItlTitle;

  @NonNull
  public final TextView leverageListviewRank;

  @NonNull
  public final FrameLayout leverageListviewRowImageFrame;

  @NonNull
  public final View leverageListviewVideoBackground;

  /**
   * A nested binding rather than a View. Its root is the thumbnail_layout view, and the children
   * of that sub-layout are reached through this object.
   */
  @NonNull
  public final LayoutBubblePlusLeverageThumbnailImageBinding thumbnailLayout;

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params until a caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if non-null, only shapes layout params. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.chat_room_item_element_plus_leverage_big_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomItemElementPlusLeverageBigListRowBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Order: leverage_item_itl_desc, leverage_item_itl_title, leverage_listview_rank,
      // leverage_listview_row_image_frame, leverage_listview_video_background, thumbnail_layout.
      // Only the first missing view is reported.
      id = R.id.leverage_item_itl_desc;
      TextView leverageItemItlDesc = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItlDesc == null) {
        break missingId;
      }

      id = R.id.leverage_item_itl_title;
      TextView leverageItemItlTitle = ViewBindings.findChildViewById(rootView, id);
      if (leverageItemItlTitle == null) {
        break missingId;
      }

      id = R.id.leverage_listview_rank;
      TextView leverageListviewRank = ViewBindings.findChildViewById(rootView, id);
      if (leverageListviewRank == null) {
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

      id = R.id.thumbnail_layout;
      View thumbnailLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailLayout == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged and do not go through the missing-id
      // path below.
      LayoutBubblePlusLeverageThumbnailImageBinding binding_thumbnailLayout = LayoutBubblePlusLeverageThumbnailImageBinding.bind(thumbnailLayout);

      // The cast throws a ClassCastException when the inflated root is not a LinearLayout.
      return new ChatRoomItemElementPlusLeverageBigListRowBinding((LinearLayout) rootView,
          leverageItemItlDesc, leverageItemItlTitle, leverageListviewRank,
          leverageListviewRowImageFrame, leverageListviewVideoBackground,
          binding_thumbnailLayout);
    }
    // For example, if leverage_listview_rank is missing, id still equals
    // R.id.leverage_listview_rank, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ChatRoomItemElementPlusLeverageBigListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leverageItemItlDesc, @NonNull TextView leverageItemItlTitle,
      @NonNull TextView leverageListviewRank,
      @NonNull FrameLayout leverageListviewRowImageFrame,
      @NonNull View leverageListviewVideoBackground,
      @NonNull LayoutBubblePlusLeverageThumbnailImageBinding thumbnailLayout) {
    this.rootView = rootView;
    this.leverageItemItlDesc = leverageItemItlDesc;
    this.leverageItemItlTitle = leverageItemItlTitle;
    this.leverageListviewRank = leverageListviewRank;
    this.leverageListviewRowImageFrame = leverageListviewRowImageFrame;
    this.leverageListviewVideoBackground = leverageListviewVideoBackground;
    this.thumbnailLayout = thumbnailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
