/*
 * Wraps the chat_room_item_element_leverage_big_list_row layout, whose root is a LinearLayout, and
 * exposes six required views. Inflating loads the layout and hands the root to bind. bind resolves
 * each view by id in declaration order, and wraps the thumbnail view in a nested
 * LayoutBubbleLeverageThumbnailImageBinding. A missing id ends binding with a NullPointerException
 * naming that id.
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

public final class ChatRoomItemElementLeverageBigListRowBinding implements ViewBinding {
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

  /**
   * Typed as a plain View, so any widget under that id is accepted.
   */
  @NonNull
  public final View leverageListviewVideoBackground;

  /**
   * A nested binding built from the view under R.id.thumbnail_layout. Its own fields give access
   * to the image parts inside that sub-tree.
   */
  @NonNull
  public final LayoutBubbleLeverageThumbnailImageBinding thumbnailLayout;

  @NonNull
  public static ChatRoomItemElementLeverageBigListRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false. Otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ChatRoomItemElementLeverageBigListRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_item_element_leverage_big_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ChatRoomItemElementLeverageBigListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leverageItemItlDesc, @NonNull TextView leverageItemItlTitle,
      @NonNull TextView leverageListviewRank,
      @NonNull FrameLayout leverageListviewRowImageFrame,
      @NonNull View leverageListviewVideoBackground,
      @NonNull LayoutBubbleLeverageThumbnailImageBinding thumbnailLayout) {
    this.rootView = rootView;
    this.leverageItemItlDesc = leverageItemItlDesc;
    this.leverageItemItlTitle = leverageItemItlTitle;
    this.leverageListviewRank = leverageListviewRank;
    this.leverageListviewRowImageFrame = leverageListviewRowImageFrame;
    this.leverageListviewVideoBackground = leverageListviewVideoBackground;
    this.thumbnailLayout = thumbnailLayout;
  }

  /**
   * Returns a binding only when all six lookups succeed, so every public field is non-null.
   */
  @NonNull
  public static ChatRoomItemElementLeverageBigListRowBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Each failed lookup breaks out of this block, leaving id on the view that failed. If desc and
    // title are found but rank is missing, id is R.id.leverage_listview_rank when the throw runs,
    // and later views are never searched.
    missingId: {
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
      // Wraps the found thumbnail view. This comes after its null check, so the nested bind is
      // called only with a non-null view.
      LayoutBubbleLeverageThumbnailImageBinding binding_thumbnailLayout = LayoutBubbleLeverageThumbnailImageBinding.bind(thumbnailLayout);

      // The root cast happens after the lookups, so a non-LinearLayout root surfaces as
      // ClassCastException here.
      return new ChatRoomItemElementLeverageBigListRowBinding((LinearLayout) rootView,
          leverageItemItlDesc, leverageItemItlTitle, leverageListviewRank,
          leverageListviewRowImageFrame, leverageListviewVideoBackground, binding_thumbnailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
